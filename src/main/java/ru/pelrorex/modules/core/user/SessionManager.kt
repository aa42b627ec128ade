/*
 * Keeps its values under MD5-hashed keys through the preference delegates, so each read and write
 * goes straight to SharedPreferences.
 */
package ru.pelrorex.modules.core.user

import android.content.SharedPreferences
import ru.pelrorex.modules.core.util.extensions.boolean
import ru.pelrorex.modules.core.util.extensions.int
import ru.pelrorex.modules.utils.text.StringUtils

/** Counts the app's sessions and remembers the version of the last one and whether the tour was shown. */
class SessionManager(prefs: SharedPreferences, private val versionCode: Int) {

    /**
     * Reads 0 until the first session is counted.
     */
    var currentSession by prefs.int(StringUtils.md5("session_number"))
        private set
    private var lastSessionVersion by prefs.int(StringUtils.md5("session_version_code"), -1)
    private var tourShown by prefs.boolean(StringUtils.md5("tour_shown"))
    /**
     * Computed at construction, before any session start writes the version.
     */
    private var versionFirstLaunch = lastSessionVersion != versionCode

    fun startSession() {
        currentSession++
        versionFirstLaunch = lastSessionVersion != versionCode
        // After this write, a later instance with the same code reports no first launch.
        lastSessionVersion = versionCode
    }

    fun isVersionFirstLaunch() = versionFirstLaunch

    fun needToShowTour() = !tourShown

    fun setTourShown() {
        tourShown = true
    }
}
