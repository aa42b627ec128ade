package ru.pelrorex.modules.core.util.appreview

import android.content.SharedPreferences

import androidx.fragment.app.FragmentActivity

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.pelrorex.modules.core.config.remoteconfig.AppReviewRemoteConfig
import ru.pelrorex.modules.core.user.SessionManager
import ru.pelrorex.modules.core.util.extensions.int
import ru.pelrorex.modules.core.util.extensions.long
import ru.pelrorex.modules.utils.text.StringUtils

class AppReviewManager @Inject constructor(
    private val appReviewRemoteConfig: AppReviewRemoteConfig,
    private val sessionManager: SessionManager,
    prefs: SharedPreferences,
    private val appReviewNavigator: AppReviewNavigator,
    private val tracker: AppReviewTracker,
    private val actualAppVersion: Int
) {
    companion object {
        /**
         * In seconds, to compare with currentTimeSeconds.
         */
        private val DAYS_30 = TimeUnit.DAYS.toSeconds(30)
        private val DAYS_10 = TimeUnit.DAYS.toSeconds(10)
    }

    // Last crashed session number
    private var lastCrashedSession by prefs.int(StringUtils.md5("last_crashed_session_number"), -1, true)
    // Last rated version
    private var lastReviewVersion by prefs.int(StringUtils.md5("last_app_review_version"))
    // Last review time in seconds
    private var lastReviewTimeSeconds by prefs.long(StringUtils.md5("last_app_review_time"))
    // Last session number when we requested feedback
    private var lastRequestSession by prefs.int(StringUtils.md5("last_app_review_request_session"))

    /**
     * Preference keys are md5 of these names, so changing a name loses the stored value.
     */
    private var commentRateUpCount by prefs.int(StringUtils.md5("comment_rate_up_count"))
    private var commentRateUpInARowCount by prefs.int(StringUtils.md5("comment_rate_up_in_a_row_count"))
    private var commentRateUpInARowSession by prefs.int(StringUtils.md5("comment_rate_up_in_a_row_session"))
    private var lastPopupRequestVersion by prefs.int(StringUtils.md5("last_app_review_popup_request_version"))

    // Record that the app crashed in the current session
    fun recordAppCrash() {
        lastCrashedSession = sessionManager.currentSession
    }
    // Record that a rate up happened on any target subject
    fun recordRate(target: String, value: Int) {
        // Only a value of 1 counts; any other value is ignored and does not break the in-a-row
        // streak.
        if (value != 1) {
            return
        }
        // The in-a-row streak is per session: the first rate-up in a new session restarts it at 1,
        // e.g. 3 rate-ups in session 7, then one in session 8 gives 1.
        if (target == "comment") {
            commentRateUpCount++
            if (sessionManager.currentSession == commentRateUpInARowSession) {
                ++commentRateUpInARowCount
            } else {
                commentRateUpInARowSession = sessionManager.currentSession
                commentRateUpInARowCount = 1
            }
        }
    }
    // Record that user rated the app using our native dialog from comments
    fun recordReviewFromComment(rating: Float) {
        // Must run before recordReview, which sets the review time to now and would make
        // checkRateUpsTotal false.
        if (checkRateUpsTotal()) {
            tracker.trackReviewFromCommentRateUpsTotal(rating)
        } else {
            tracker.trackReviewFromCommentRateUpsInARow(rating)
        }
        recordReview()
        // Only the total resets; the in-a-row count is left as is.
        commentRateUpCount = 0
    }
    // Record that user rated the app manually
    fun recordReviewManually() = recordReview()
    // Record that user rated the app from release notes
    fun recordReviewFromReleaseNotes() {
        recordReview()
    }
    // Record that user rated the app from the popup
    fun recordReviewFromPopup(rating: Float) {
        tracker.trackReviewFromPopup(rating)
        recordReview()
    }

    /**
     * Once set, isCurrentVersionRated blocks both prompts until actualAppVersion changes.
     */
    private fun recordReview() {
        lastReviewTimeSeconds = currentTimeSeconds()
        lastReviewVersion = actualAppVersion
    }
    // Record that we've requested a review using our native dialog
    fun recordRequestFromComments() {
        if (checkRateUpsTotal()) {
            tracker.trackRequestFromCommentRateUpsTotal()
        } else {
            tracker.trackRequestFromCommentRateUpsInARow()
        }
        recordReviewRequest()
    }

    private fun recordReviewRequest() {
        lastRequestSession = sessionManager.currentSession
    }
    // Record that we've requested a review with our popup
    fun recordRequestWithPopup() {
        // shouldShowPopup needs this to be below actualAppVersion, so the popup is requested at
        // most once per version.
        lastPopupRequestVersion = actualAppVersion
        tracker.trackRequestWithPopup()
    }
    // Record clicking Later button on popup
    fun recordLaterClickFromPopup() {
        tracker.trackPopupLaterClick()
    }

    fun shouldShowNativeCommentRequest(): Boolean {
        return appReviewRemoteConfig.getCommentsReviewRedirectType() != ReviewRedirectType.NONE
                && !didLastSessionCrash()
                && !isCurrentVersionRated()
                && didSessionsPassFromLastRequest(50)
                && (checkRateUpsTotal() || checkRateUpsInARow())
    }

    private fun checkRateUpsTotal() =
        didTimePassFromLastReview(DAYS_30) && commentRateUpCount >= 50

    private fun checkRateUpsInARow() =
        didTimePassFromLastReview(DAYS_10) && getCurrentSessionCommentRateUpsCount() >= 10

    // Check whether the given number of seconds passed since the app was rated last time
    private fun didTimePassFromLastReview(seconds: Long) = currentTimeSeconds() - lastReviewTimeSeconds > seconds

    /**
     * True if no request is stored, if still in the requesting session, or strictly more than
     * sessions later, e.g. last 100 and 50: false for 101 to 150, true from 151.
     */
    private fun didSessionsPassFromLastRequest(sessions: Int) =
        lastRequestSession <= 0
                || lastRequestSession == sessionManager.currentSession
                || sessionManager.currentSession - lastRequestSession > sessions

    private fun getCurrentSessionCommentRateUpsCount(): Int =
        if (sessionManager.currentSession == commentRateUpInARowSession) commentRateUpInARowCount else 0

    /**
     * Whole seconds since the epoch.
     */
    private fun currentTimeSeconds() = System.currentTimeMillis() / 1000

    /**
     * Unlike the comment request, no session spacing or rate-up count applies here.
     */
    fun shouldShowPopup() : Boolean {
        return appReviewRemoteConfig.getPopupReviewRedirectType() != ReviewRedirectType.NONE
                && !didLastSessionCrash()
                && !isCurrentVersionRated()
                && lastPopupRequestVersion < actualAppVersion
    }
    // Check whether the app crashed in the current or the previous session
    private fun didLastSessionCrash() =
        lastCrashedSession > 0 && sessionManager.currentSession - lastCrashedSession <= 1
    // Check whether user made rating for the currently installed version of app
    private fun isCurrentVersionRated() = lastReviewVersion == actualAppVersion

    /**
     * Both open methods use the redirect type of their own remote config entry.
     */
    fun openAppReviewFromComments(activity: FragmentActivity, rating: Float) {
        appReviewNavigator.openAppReview(activity, rating, appReviewRemoteConfig.getCommentsReviewRedirectType())
    }

    fun openAppReviewFromPopup(activity: FragmentActivity, rating: Float) {
        appReviewNavigator.openAppReview(activity, rating, appReviewRemoteConfig.getPopupReviewRedirectType())
    }
}
