/*
 * Opens the screen for a parsed app link. For every non-null target the main screen is started,
 * and it sits below the target's own screen when there is one.
 */
package ru.pelrorex.modules.core.applinks

import android.app.Activity
import android.content.Intent
import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity
import ru.pelrorex.modules.core.ui.activities.InvaluableLeagueActivity
import ru.pelrorex.modules.core.ui.activities.MainActivity

class AppLinkHandler : IAppLinkHandler {

    override fun open(activity: Activity, target: AppLinkTarget?): Boolean {
        when (target) {
            null -> return false
            is AppLinkTarget.Comments -> {
                // The main screen is started first and the comments screen after it, so the
                // comments screen ends up above it.
                activity.startActivity(MainActivity.intent(activity))
                FeedCommentsActivity.start(activity, 0, target.id, target.type, false, null, null, null, "", arrayListOf())
            }
            // startActivities builds the same two-screen stack in one call, with the league screen
            // on top.
            AppLinkTarget.InvaluableLeague -> activity.startActivities(arrayOf(
                MainActivity.intent(activity), Intent(activity, InvaluableLeagueActivity::class.java)))
            else -> activity.startActivity(MainActivity.intent(activity, target))
        }
        // Every non-null target counts as handled, including Main, Statuses and RightNow, which
        // travel to the main screen inside its intent.
        return true
    }
}
