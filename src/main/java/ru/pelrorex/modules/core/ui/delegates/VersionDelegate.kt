package ru.pelrorex.modules.core.ui.delegates

import ru.pelrorex.modules.core.api.AppVersionApi
import ru.pelrorex.modules.core.user.AppPreferences

/** Asks the backend for the minimum version and keeps its update title and text for the update screen. */
class VersionDelegate(private val api: AppVersionApi, private val prefs: AppPreferences, private val versionCode: Int) {
    suspend fun isUpdateRequired(): Boolean {
        val info = api.appVersionInfo()
        prefs.saveTitleUpdate(info.updateTitle)
        prefs.saveTextUpdate(info.updateText)
        return versionCode < info.minVersion
    }
}
