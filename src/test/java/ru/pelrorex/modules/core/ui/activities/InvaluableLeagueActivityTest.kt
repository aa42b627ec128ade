/*
 * Opens InvaluableLeagueActivity and checks its title and its screen log line. It then checks that
 * the button and the container both open the same promo link in a VIEW intent, each tap logging
 * one vote event.
 */
package ru.pelrorex.modules.core.ui.activities

import android.view.View
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelrorex.modules.core.R
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class InvaluableLeagueActivityTest {

    @Test
    fun tapOpensPromoLinkAndTracks() {
        val log = mutableListOf<String>()
        // Planted before the activity is built, so the screen line logged while the activity is
        // created is caught.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { log += message }
        })
        val activity = Robolectric.buildActivity(InvaluableLeagueActivity::class.java).setup().get()
        assertEquals("Invaluable League", activity.title)
        assertTrue("screen special/mastercard" in log)
        for (id in listOf(R.id.button, R.id.container)) {
            activity.findViewById<View>(id)!!.performClick()
            // Each click starts one intent and this pops it, so the second pass sees only its own
            // intent.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals("android.intent.action.VIEW http://link.example/promo", "${intent.action} ${intent.dataString}")
        }
        assertEquals(2, log.count { it == "event mastercard/vote/special/mastercard" })
        Timber.uprootAll()
    }
}
