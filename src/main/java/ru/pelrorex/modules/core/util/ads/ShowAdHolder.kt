/*
 * Declares the ad and billing hooks, then gates ads on a subscription flag that is cached in
 * preferences.
 */
package ru.pelrorex.modules.core.util.ads

import android.app.Activity
import java.util.concurrent.TimeUnit
import ru.pelrorex.modules.core.user.AppPreferences

fun interface FullScreenAd {
    fun show(activity: Activity)
}

interface FullScreenAdService {
    fun loadAd(): FullScreenAd?
}

interface BillingService {
    fun hasNoAdsSubscription(): Boolean
}

/** Decides whether a full-screen ad may be shown: never with a no-ads subscription (re-checked daily). */
class ShowAdHolder(
    private val adService: FullScreenAdService,
    private val billing: BillingService,
    private val prefs: AppPreferences,
) {
    fun adToShow(): FullScreenAd? {
        // Billing is asked only when more than a day has passed since the stored check time. After
        // 25 hours the flag is refreshed; after 23 hours the cached flag is used.
        if (System.currentTimeMillis() - prefs.subscriptionCheckTime > CHECK_INTERVAL) {
            prefs.setHasSubscription(billing.hasNoAdsSubscription())
        }
        // loadAd may also return null, so there can be no ad even without a subscription.
        return if (prefs.hasSubscription()) null else adService.loadAd()
    }

    private companion object {
        val CHECK_INTERVAL = TimeUnit.DAYS.toMillis(1)
    }
}
