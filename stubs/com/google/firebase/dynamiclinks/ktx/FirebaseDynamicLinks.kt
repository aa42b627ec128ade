// Stand-in for Firebase Dynamic Links (not served): resolves a long dynamic link of the app's host on the device.
package com.google.firebase.dynamiclinks.ktx

import android.app.ActivityThread
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ktx.Firebase
import ru.pelrorex.modules.core.config.app.ApplicationConfig

class PendingDynamicLinkData(val link: Uri?)

object FirebaseDynamicLinks {
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData> {
        val uri = intent?.data
        val host = ApplicationConfig(ActivityThread.currentApplication()).dynamicLinksHost
        val link = if (uri?.host == host) uri.getQueryParameter("link")?.let(Uri::parse) else null
        return Tasks.forResult(PendingDynamicLinkData(link))
    }
}

val Firebase.dynamicLinks get() = FirebaseDynamicLinks
