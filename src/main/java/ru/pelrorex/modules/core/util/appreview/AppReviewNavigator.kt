package ru.pelrorex.modules.core.util.appreview

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import ru.pelrorex.modules.core.entities.AppMarket

/** Opens the app's page in its market; NATIVE goes there too, as no in-app review service is linked. */
class AppReviewNavigator(private val market: AppMarket) {

    fun openAppReview(activity: FragmentActivity, rating: Float, redirectType: ReviewRedirectType) {
        if (redirectType != ReviewRedirectType.NONE) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, market.appUri(activity.packageName)))
        }
    }
}
