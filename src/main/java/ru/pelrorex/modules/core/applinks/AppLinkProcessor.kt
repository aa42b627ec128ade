/*
 * Parses app links into AppLinkTarget values. The targets are Serializable, which lets
 * MainActivity.intent put one into an intent extra.
 */
package ru.pelrorex.modules.core.applinks

import android.net.Uri
import java.io.Serializable
import ru.pelrorex.modules.core.api.params.DocType
import ru.pelrorex.modules.core.config.app.ApplicationConfig

sealed class AppLinkTarget : Serializable {
    data object Main : AppLinkTarget()
    data class Statuses(val tagId: Long) : AppLinkTarget()
    data class RightNow(val tagId: Long) : AppLinkTarget()
    data class Comments(val type: DocType, val id: Long) : AppLinkTarget()
    data object InvaluableLeague : AppLinkTarget()
}

/** Turns a link of the app's host into a target; other links give null, unknown paths the main screen. */
class AppLinkProcessor(private val applicationConfig: ApplicationConfig) {

    fun process(uri: Uri?): AppLinkTarget? {
        if (uri == null || uri.host != applicationConfig.appLinksHost) return null
        // A missing or non-numeric tag_id becomes 0, and MainActivity treats 0 as no tag.
        val tagId = uri.getQueryParameter("tag_id")?.toLongOrNull() ?: 0
        // Trailing slashes are stripped, so "/statuses/" matches "/statuses". A null path or any
        // unknown path falls through to null and then to Main.
        return when (uri.path?.trimEnd('/')) {
            "/statuses" -> AppLinkTarget.Statuses(tagId)
            "/rightnow" -> AppLinkTarget.RightNow(tagId)
            "/comments" -> comments(uri)
            "/special/mastercard" -> AppLinkTarget.InvaluableLeague
            else -> null
        } ?: AppLinkTarget.Main
    }

    /**
     * Both type and id must be present and valid, otherwise the result is null and process falls
     * back to Main; for example type=status&id=abc gives Main.
     */
    private fun comments(uri: Uri): AppLinkTarget? {
        val type = DocType.byName(uri.getQueryParameter("type") ?: return null) ?: return null
        val id = uri.getQueryParameter("id")?.toLongOrNull() ?: return null
        return AppLinkTarget.Comments(type, id)
    }
}
