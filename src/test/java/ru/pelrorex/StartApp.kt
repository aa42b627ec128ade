package ru.pelrorex

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelrorex.modules.core.ui.activities.Splash2Activity

/**
 * The app's start command (not a test): launches Splash2Activity with the launcher intent (and -Dlink, if given),
 * follows the screens the start opens and prints what a person would see on the last one.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val link = System.getProperty("link")
        // A link is opened as by a returning user, whose tour is done; a first start shows the tour instead.
        if (!link.isNullOrEmpty()) (app as App).component.sessionManager.setTourShown()
        var pending = listOf(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, Splash2Activity::class.java).setData(link?.takeIf { it.isNotEmpty() }?.let(Uri::parse)))
        var activity: Activity? = null
        while (pending.isNotEmpty()) {
            for (intent in pending) {
                @Suppress("UNCHECKED_CAST")
                val screen = Class.forName(intent.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(screen, intent).setup().get()
                repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(100) }
            }
            // Robolectric hands out the most recently started screen first.
            pending = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
        }
        val shown = activity!!
        println("Screen: ${shown.javaClass.simpleName}")
        println("Title: ${shown.title}")
        val texts = mutableListOf<String>()
        val tabs = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            if (view is TabLayout) (0 until view.tabCount).forEach { tabs += view.getTabAt(it)!!.text.toString() }
            else if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup && view !is TabLayout) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(shown.window.decorView)
        (shown as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()
            ?.forEach { it.dialog?.window?.decorView?.let(::walk) }
        println("Tabs: ${tabs.joinToString(" | ")}")
        println("Texts:\n  " + texts.joinToString("\n  "))
    }
}
