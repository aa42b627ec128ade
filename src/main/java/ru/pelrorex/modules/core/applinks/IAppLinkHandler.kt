package ru.pelrorex.modules.core.applinks

import android.app.Activity

interface IAppLinkHandler {
    /** Opens the target's screen over the main screen; false when there is no target. */
    fun open(activity: Activity, target: AppLinkTarget?): Boolean
}
