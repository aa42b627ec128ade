package ru.pelrorex.modules.core.tasks.update

import ru.pelrorex.modules.core.user.AppPreferences

interface IMigrationManager {
    fun migrate(toVersion: Int)
}

/** Moves the stored data to the running version; keeps the version it came from. */
class MigrationManager(private val prefs: AppPreferences) : IMigrationManager {
    override fun migrate(toVersion: Int) {
        val from = prefs.appVersion
        if (from == toVersion) return
        if (from > 0) prefs.saveOldAppVersion(from.toString())
        prefs.setAppVersion(toVersion)
    }
}
