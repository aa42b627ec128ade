/*
 * Drives MainActivity in Robolectric to check the statuses tabs: which titles show for signed-out
 * and signed-in users, and which tab index is saved in app preferences under tabKey and restored.
 * It also checks the screen names logged through Timber, that tab screens keep following auth
 * after a rotation or recreate, and the path from the add item through NewStatusActivity to the
 * published status and its comments screen. A Timber tree planted before each test collects every
 * message into log. It is uprooted after each test because Timber trees are global and would
 * otherwise pile up across tests.
 */
package ru.pelrorex.modules.statuses.ui.fragments

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import ru.pelrorex.App
import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity
import ru.pelrorex.modules.core.R as CoreR
import ru.pelrorex.modules.core.api.params.DocType
import ru.pelrorex.modules.core.applinks.AppLinkTarget
import ru.pelrorex.modules.core.ui.activities.MainActivity
import ru.pelrorex.modules.statuses.R
import ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class StatusesScreensTest {
    private val app = (RuntimeEnvironment.getApplication() as App)
    private val log = mutableListOf<String>()
    /**
     * Preference key holding the selected statuses tab index; tests also write it directly to
     * preset the tab a new MainActivity opens on.
     */
    private val tabKey = "selected_tab_index_statuses"

    @Before
    fun plant() = Timber.plant(object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { log += message }
    })

    @After
    fun uproot() = Timber.uprootAll()

    /**
     * setup() takes the activity through create, start, resume and visible; a null target opens
     * the default screen.
     */
    private fun open(target: AppLinkTarget?) =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.intent(app, target)).setup()

    private fun tabs(a: MainActivity) = a.findViewById<TabLayout>(CoreR.id.tabs)!!

    private fun titles(a: MainActivity) = tabs(a).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    /**
     * The main looper is idled first so pending fragment work runs. The list is then looked up as
     * a child of the fragment in the container, by tag such as "f0".
     */
    private fun list(a: MainActivity, tag: String): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        val host = a.supportFragmentManager.findFragmentById(CoreR.id.container)!!
        return host.childFragmentManager.findFragmentByTag(tag)!!.requireView() as RecyclerView
    }

    /**
     * Starts at child 1 because the first row of the MY list is the add item, which is the only
     * child when the list is empty.
     */
    private fun texts(rv: RecyclerView) = (1 until rv.childCount).map {
        rv.getChildAt(it).requireViewById<TextView>(android.R.id.text2).text.toString()
    }

    @Test
    fun statusTabsFollowAuthRememberAndTrackTabs() {
        val main = open(null).get()
        assertEquals(listOf("Handpicked", "All"), titles(main))
        assertEquals("screen statuses_top", log.last())
        app.component.authManager.signIn().subscribe()
        // Signing in is expected to add the Subscriptions tab to the open activity without
        // rebuilding it.
        assertEquals(listOf("Handpicked", "All", "Subscriptions"), titles(main))
        tabs(main).getTabAt(2)!!.select()
        assertEquals(2, app.component.appPreferences.adapter.get(tabKey, 0))
        assertEquals("screen statuses_my", log.last())
        // A fresh MainActivity reads the saved index 2 and opens on that tab.
        assertEquals(2, tabs(open(null).get()).selectedTabPosition)
        app.component.authManager.signOut()
        app.component.appPreferences.adapter.put(tabKey, 2)
        // Index 2 is still saved, but after sign-out there are only two tabs, and a Statuses(7)
        // link is expected to open tab 0 and log the tag screen.
        assertEquals(0, tabs(open(AppLinkTarget.Statuses(7)).get()).selectedTabPosition)
        assertEquals("screen statuses_tag_7", log.last())
    }

    /**
     * Turns to landscape and back. Each configurationChange rebuilds the activity, so its tab
     * screens go through two rebuilds.
     */
    private fun ActivityController<MainActivity>.turn() = apply {
        RuntimeEnvironment.setQualifiers("+land")
        configurationChange()
        RuntimeEnvironment.setQualifiers("+port")
        configurationChange()
    }

    @Test
    fun tabScreensSurviveATurn() {
        val rightNow = open(AppLinkTarget.RightNow(0)).turn().get()
        assertEquals(listOf("Popular", "Latest"), titles(rightNow))
        assertNotNull(list(rightNow, "f2"))
        val main = open(null).turn().get()
        assertEquals(listOf("Handpicked", "All"), titles(main))
        assertNotNull(list(main, "f0"))
        app.component.authManager.signIn().subscribe()
        // The turned activity must still follow sign-in, so its auth subscription has to be
        // renewed after each rebuild.
        assertEquals(listOf("Handpicked", "All", "Subscriptions"), titles(main))
    }

    @Test
    fun tabScreensFollowAuthAfterTheirViewIsRebuilt() {
        // recreate() destroys the activity and builds it again; both activities are expected to
        // pick up the later sign-in.
        val rightNow = open(AppLinkTarget.RightNow(0)).recreate().get()
        val main = open(null).recreate().get()
        app.component.authManager.signIn().subscribe()
        assertEquals(listOf("My feed", "Popular", "Latest"), titles(rightNow))
        assertEquals(listOf("Handpicked", "All", "Subscriptions"), titles(main))
    }

    @Test
    fun rightNowTabsAndAddStatusAfterSignIn() {
        app.component.appPreferences.adapter.put(tabKey, 1)
        val main = open(AppLinkTarget.RightNow(0)).get()
        assertEquals(listOf("Popular", "Latest"), titles(main))
        // The saved index 1 also applies to the RightNow screen, which opens on Latest and logs
        // statuses_new.
        assertEquals(1, tabs(main).selectedTabPosition)
        assertEquals("screen statuses_new", log.last())
        shadowOf(main).clickMenuItem(R.id.action_add_status)
        // Tapping add while signed out is expected to sign the user in and then start
        // NewStatusActivity, which also adds the My feed tab.
        assertTrue(app.component.authManager.isUserAuthorized)
        assertEquals(NewStatusActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(listOf("My feed", "Popular", "Latest"), titles(main))
        // nextStartedActivity removes the intent it returns, so this check sees only the start
        // caused by the fab.
        main.fab!!.performClick()
        assertEquals(NewStatusActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun myListStartsWithAddItemAndShowsPublishedStatus() {
        app.component.authManager.signIn().subscribe()
        app.component.appPreferences.adapter.put(tabKey, 0)
        val controller = open(AppLinkTarget.RightNow(0))
        val main = controller.get()
        var rv = list(main, "f0")
        // The signed-in RightNow screen opens on tab 0, My feed, whose empty list holds only the
        // add item.
        assertEquals(1, rv.childCount)
        rv.getChildAt(0).performClick()
        val add = shadowOf(main).nextStartedActivity
        assertEquals(NewStatusActivity::class.java.name, add.component!!.className)

        val screen = Robolectric.buildActivity(NewStatusActivity::class.java, add).setup().get()
        shadowOf(screen).clickMenuItem(R.id.action_publish_status)
        // Publishing with empty input is expected to keep the screen open and show no toast.
        assertFalse(screen.isFinishing)
        assertNull(ShadowToast.getLatestToast())
        // The surrounding spaces are expected to be trimmed, since the list later shows "Hello
        // league".
        screen.requireViewById<TextView>(R.id.input).text = " Hello league "
        shadowOf(screen).clickMenuItem(R.id.action_publish_status)
        assertTrue(screen.isFinishing)
        assertEquals("Your status is published", ShadowToast.getTextOfLatestToast())
        assertEquals("event statuses/status_published/statuses_my", log.last())

        // Cycling the activity through pause, stop, start and resume is what brings the My feed
        // list up to date here.
        controller.pause().stop().start().resume()
        rv = list(main, "f0")
        assertEquals(listOf("Hello league"), texts(rv))
        tabs(main).getTabAt(2)!!.select()
        rv = list(main, "f1")
        assertEquals("Hello league", rv.getChildAt(0).requireViewById<TextView>(android.R.id.text2).text)
        rv.getChildAt(0).performClick()
        val comments = shadowOf(main).nextStartedActivity
        assertEquals(FeedCommentsActivity::class.java.name, comments.component!!.className)
        assertEquals(DocType.STATUS, comments.getSerializableExtra("extra_type"))
        // The comments screen is expected to get type STATUS and object id 5 for the new status.
        assertEquals(5L, comments.getLongExtra("extra_object_id", 0))
    }
}
