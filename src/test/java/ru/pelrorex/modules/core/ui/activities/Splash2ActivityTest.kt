/*
 * Starts Splash2Activity with launcher intents and optional link data and checks where startup
 * ends: the tour, the main screen with or without a link target, an update-required screen, an
 * error with retry, an in-app update prompt, or an immediate finish. settle() alternates 250 ms of
 * main-looper time with short real sleeps, because start work also runs off the main thread, and
 * stops once the splash finishes. landed() pops the next started intent, checks its target class
 * and that the splash is finishing. controller holds the last launch, so a test can recreate it.
 */
package ru.pelrorex.modules.core.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import ru.pelrorex.App
import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.applinks.AppLinkTarget
import ru.pelrorex.modules.core.ui.fragments.UpdateVersionFragment
import ru.pelrorex.modules.core.ui.view.ZeroDataView
import ru.pelrorex.modules.tour.ui.activities.TourActivity
import ru.pelrorex.stubs.CategoriesBackend

@RunWith(RobolectricTestRunner::class)
class Splash2ActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.component

    /** Runs the main looper (clock and the start's background work) until the splash finishes or 50 s pass. */
    private fun settle(activity: Activity) {
        // At most 200 steps of 250 ms, 50 s of looper time in all; the 5 ms sleep gives background
        // threads real time to post their results.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            if (activity.isFinishing) return
            Thread.sleep(5)
        }
    }

    private lateinit var controller: ActivityController<Splash2Activity>

    private fun launch(link: String? = null, taskRoot: Boolean = true): Splash2Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, Splash2Activity::class.java).setData(link?.let(Uri::parse))
        controller = Robolectric.buildActivity(Splash2Activity::class.java, intent)
        // Set before setup() so that onCreate already sees it; false gives the case of a launcher
        // intent into an existing task.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot)
        controller.setup()
        settle(controller.get())
        return controller.get()
    }

    private fun landed(activity: Activity, screen: Class<*>): Intent {
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)
        assertTrue(activity.isFinishing)
        return next
    }

    @Test
    fun launcherLandsOnTourWhenDueThenOnMainNoAdWhenSubscribed() {
        // With a subscription no full-screen ad is shown; the first launch lands on the tour and
        // stores app version 1.
        component.appPreferences.setHasSubscription(true)
        landed(launch(), TourActivity::class.java)
        assertEquals(1, component.appPreferences.appVersion)
        component.sessionManager.setTourShown()
        landed(launch(), MainActivity::class.java)
        assertEquals(0, component.fullScreenAdService.shown)
    }

    @Test
    fun dynamicAndPlainLinksOpenTheirTargetsAfterAnAd() {
        component.sessionManager.setTourShown()
        val dynamic = "https://pelrorex.page.link/?link=" + Uri.encode("https://app.example/rightnow?tag_id=3")
        assertEquals(AppLinkTarget.RightNow(3), landed(launch(dynamic), MainActivity::class.java).getSerializableExtra("app_link_target"))
        assertEquals(AppLinkTarget.Statuses(7),
            landed(launch("https://app.example/statuses?tag_id=7"), MainActivity::class.java).getSerializableExtra("app_link_target"))
        assertNull(landed(launch("https://other.example/statuses"), MainActivity::class.java).getSerializableExtra("app_link_target"))
        assertEquals(3, component.fullScreenAdService.shown)
    }

    @Test
    fun updateRequiredShowsUpdateScreenAndStops() {
        // A minimum version of 5 forces the update fragment and keeps the splash alive; its button
        // opens the store listing, and recreating the activity still leaves exactly one update
        // fragment.
        component.appVersionBackend.minVersion = 5
        val activity = launch()
        val view = activity.supportFragmentManager.findFragmentByTag(UpdateVersionFragment::class.java.name)!!.requireView()
        assertEquals(component.appVersionBackend.updateTitle, view.findViewById<TextView>(R.id.title)!!.text.toString())
        assertFalse(activity.isFinishing)
        view.findViewById<View>(R.id.button_update)!!.performClick()
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=ru.pelrorex"), shadowOf(activity).nextStartedActivity.data)
        val recreated = controller.recreate().get()
        settle(recreated)
        assertEquals(1, recreated.supportFragmentManager.fragments.count { it is UpdateVersionFragment })
    }

    @Test
    fun initializationFailureShowsErrorWithCodeThenRetrySucceeds() {
        component.sessionManager.setTourShown()
        val backend = component.categoriesApi as CategoriesBackend
        backend.reachable = false
        val activity = launch()
        val zeroData = activity.findViewById<ZeroDataView>(R.id.zeroData)!!
        assertEquals(View.VISIBLE, zeroData.visibility)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("101"))
        assertNull(shadowOf(activity).nextStartedActivity)
        backend.reachable = true
        zeroData.getChildAt(1).performClick()
        settle(activity)
        assertEquals(View.GONE, zeroData.visibility)
        landed(activity, MainActivity::class.java)
    }

    @Test
    fun inAppUpdateResultsGoOnAndDenialIsRemembered() {
        component.sessionManager.setTourShown()
        val prefs = component.appPreferences
        for (result in listOf(Activity.RESULT_OK, 1, Activity.RESULT_CANCELED)) {
            val store = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
            component.inAppUpdateDelegate.manager = store
            val activity = launch()
            assertTrue(store.isConfirmationDialogVisible)
            assertNull(shadowOf(activity).nextStartedActivity)
            assertEquals(0, prefs.flexibleUpdateDenyCount)
            shadowOf(activity).callOnActivityResult(1000, result, null)
            settle(activity)
            landed(activity, MainActivity::class.java)
        }
        assertEquals(1, prefs.flexibleUpdateDenyCount)
        assertEquals(2, prefs.flexibleUpdateDenyVersion)
        val store = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        component.inAppUpdateDelegate.manager = store
        landed(launch(), MainActivity::class.java)
        assertFalse(store.isConfirmationDialogVisible)
    }

    @Test
    fun secondLauncherIntentWhileTaskExistsFinishesAtOnce() {
        val activity = launch(taskRoot = false)
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
