/*
 * Sends app review analytics under the category app_review. Reviews use the action review_ plus
 * the source, with the rating as label. Requests and the later click use the source as label.
 */
package ru.pelrorex.modules.core.util.appreview

import ru.pelrorex.modules.core.analytics.Analytics

class AppReviewTracker(private val analytics: Analytics) {

    fun trackReviewFromCommentRateUpsTotal(rating: Float) = review("comment_rate_ups_total", rating)
    fun trackReviewFromCommentRateUpsInARow(rating: Float) = review("comment_rate_ups_in_a_row", rating)
    fun trackReviewFromPopup(rating: Float) = review("popup", rating)
    fun trackRequestFromCommentRateUpsTotal() = track("request", "comment_rate_ups_total")
    fun trackRequestFromCommentRateUpsInARow() = track("request", "comment_rate_ups_in_a_row")
    fun trackRequestWithPopup() = track("request", "popup")
    fun trackPopupLaterClick() = track("popup_later", "popup")

    /**
     * For example, a popup rating of 4.0 sends the action review_popup with the label 4.0.
     */
    private fun review(source: String, rating: Float) = track("review_$source", rating.toString())

    private fun track(action: String, label: String) = analytics.track("app_review", action, label)
}
