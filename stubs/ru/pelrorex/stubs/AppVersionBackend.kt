// Stand-in for the app's backend server: app version info (minimum supported version, update title and text).
package ru.pelrorex.stubs

import ru.pelrorex.modules.core.api.AppVersionApi
import ru.pelrorex.modules.core.api.AppVersionInfo

class AppVersionBackend : AppVersionApi {
    var minVersion = 1
    var updateTitle = "Update the app"
    var updateText = "This version is no longer supported. Install the new one from the store."

    override suspend fun appVersionInfo() = AppVersionInfo(minVersion, updateTitle, updateText)
}
