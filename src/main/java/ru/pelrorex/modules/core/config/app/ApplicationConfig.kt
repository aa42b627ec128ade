/*
 * Reads the debug flag, both link hosts and the version code once, at construction, from resources
 * and the package manager.
 */
package ru.pelrorex.modules.core.config.app

import android.content.Context
import ru.pelrorex.modules.core.R

class ApplicationConfig(context: Context) {
    val applicationDebugMode = context.resources.getBoolean(R.bool.settings_debug_mode)
    val dynamicLinksHost: String = context.getString(R.string.settings_dynamic_links_host)
    val appLinksHost: String = context.getString(R.string.settings_app_links_host)
    /**
     * versionCode is deprecated on newer APIs in favour of longVersionCode; the int value is read
     * here.
     */
    @Suppress("DEPRECATION")
    val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
