/*
 * Asks the store's update manager for an update, keeps an eligible one in offered, and lets the
 * caller start the flexible flow for it or record that the user declined it. findUpdate must run
 * first, because startUpdate and recordDenial both read offered and do nothing while it is null. A
 * denial is stored in preferences as a version, a count and a timestamp, and isDenied reads them
 * back on the next check.
 */
package ru.pelrorex.modules.core.ui.delegates.inappupdate

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.pelrorex.modules.core.user.AppPreferences

/**
 * Offers a flexible in-app update from the store. A version the user denied is offered again
 * after [ASK_AGAIN_AFTER], and never after [MAX_DENIALS] denials. No store: no update.
 */
class InAppUpdateDelegate(internal var manager: AppUpdateManager, private val prefs: AppPreferences) {

    /**
     * Set only by findUpdate. It is null when the last check failed or found nothing to offer.
     */
    private var offered: AppUpdateInfo? = null

    suspend fun findUpdate(): Boolean {
        // A failed task resumes with null instead of throwing, so findUpdate then returns false.
        val info = suspendCancellableCoroutine<AppUpdateInfo?> { cont ->
            manager.appUpdateInfo.addOnCompleteListener { cont.resume(if (it.isSuccessful) it.result else null) }
        }
        offered = info?.takeIf {
            it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && !isDenied(it.availableVersionCode())
        }
        return offered != null
    }

    fun startUpdate(activity: Activity, requestCode: Int): Boolean = offered?.let {
        // If the store flow throws, the flow counts as not started and the caller gets false.
        runCatching { manager.startUpdateFlowForResult(it, AppUpdateType.FLEXIBLE, activity, requestCode) }.getOrDefault(false)
    } ?: false

    fun recordDenial() {
        val version = offered?.availableVersionCode() ?: return
        // The count restarts at 1 when a different version is denied. With version 42 stored at
        // count 2, denying 42 again stores 3, while denying 43 stores 1.
        val count = if (prefs.flexibleUpdateDenyVersion == version) prefs.flexibleUpdateDenyCount + 1 else 1
        prefs.setFlexibleInAppUpdatesDenyCount(count)
        prefs.setFlexibleInAppUpdatesDenyVersion(version)
        prefs.setFlexibleInAppUpdatesDenyTimestamp(System.currentTimeMillis())
    }

    /**
     * A version is blocked only if it is the last denied one and either it has 3 denials or the
     * last denial is under three days old. For example, a second denial two days ago still blocks
     * it, but one four days ago does not.
     */
    private fun isDenied(version: Int) = prefs.flexibleUpdateDenyVersion == version &&
        (prefs.flexibleUpdateDenyCount >= MAX_DENIALS ||
            System.currentTimeMillis() - prefs.flexibleUpdateDenyTimestamp < ASK_AGAIN_AFTER)

    private companion object {
        const val MAX_DENIALS = 3
        val ASK_AGAIN_AFTER = TimeUnit.DAYS.toMillis(3)
    }
}
