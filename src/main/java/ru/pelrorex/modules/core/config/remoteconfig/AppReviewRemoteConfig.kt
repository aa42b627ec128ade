/*
 * Reads two review redirect types from string resources when constructed. valueOf throws
 * IllegalArgumentException unless each string exactly names a ReviewRedirectType constant, and the
 * getters return these fixed values.
 */
package ru.pelrorex.modules.core.config.remoteconfig

import android.content.Context

import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.util.appreview.ReviewRedirectType

class AppReviewRemoteConfig(context: Context) {

    private val comments = ReviewRedirectType.valueOf(context.getString(R.string.settings_app_review_comments_redirect))
    private val popup = ReviewRedirectType.valueOf(context.getString(R.string.settings_app_review_popup_redirect))

    fun getCommentsReviewRedirectType() = comments

    fun getPopupReviewRedirectType() = popup
}
