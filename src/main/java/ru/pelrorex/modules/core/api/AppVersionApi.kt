/*
 * A suspending call that returns a minimum version number plus an update title and text.
 */
package ru.pelrorex.modules.core.api

class AppVersionInfo(val minVersion: Int, val updateTitle: String, val updateText: String)

interface AppVersionApi {
    suspend fun appVersionInfo(): AppVersionInfo
}
