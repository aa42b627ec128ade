/*
 * Launches FeedCommentsActivity through its static starters from a plain host activity and checks
 * tabs, ordering, the comment editor round trip, blacklisting, the in-list review prompt and
 * analytics lines. launch() calls a starter, pops the intent the host recorded, builds the
 * activity from it and runs the main looper for a second so the pages load. pages() sorts the
 * CommentsFragment instances by their tab-position argument, so index 0 is always the first tab.
 * rows() and comments() read only the RecyclerView children currently attached. A Timber tree
 * keeps every message, so screen and event lines can be asserted.
 */
package ru.pelrorex.modules.comments.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.pelrorex.App
import ru.pelrorex.modules.comments.R
import ru.pelrorex.modules.comments.api.params.CommentsOrder
import ru.pelrorex.modules.comments.api.params.ReplyData
import ru.pelrorex.modules.comments.ui.fragments.CommentsFragment
import ru.pelrorex.modules.comments.ui.views.CommentTab
import ru.pelrorex.modules.core.api.params.DocType
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class FeedCommentsActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component get() = app.component
    /**
     * The host only records the intents the static starters send; nothing is shown in it.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val log = mutableListOf<String>()

    @Before
    fun plant() = Timber.plant(object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { log += message }
    })

    @After
    fun uproot() = Timber.uprootAll()

    /**
     * The main looper is paused under Robolectric; idleFor moves its clock one second ahead and
     * runs posted and delayed work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun launch(start: () -> Unit = {
        FeedCommentsActivity.start(host, 1, 1, DocType.STATUS, false, null, "Match", null, "", arrayListOf())
    }): ActivityController<FeedCommentsActivity> {
        start()
        // nextStartedActivity pops the recorded intent, so each launch builds a fresh activity
        // from the latest start.
        return Robolectric.buildActivity(FeedCommentsActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            .also { idle() }
    }

    private fun pages(a: Activity) = (a as FeedCommentsActivity).supportFragmentManager.fragments
        .filterIsInstance<CommentsFragment>().sortedBy { it.requireArguments().getInt("extra_tab_position") }

    private fun rows(page: CommentsFragment) = (page.requireView() as RecyclerView).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * Depth-first walk that gathers the text of every TextView, which also takes in EditText and
     * button labels.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Rows with no comment_text view, such as the review prompt, are dropped by mapNotNull.
     */
    private fun comments(page: CommentsFragment) = rows(page).mapNotNull { it.findViewById<TextView>(R.id.comment_text)?.text?.toString() }

    /**
     * Returns null when nothing was started, which the offline check uses.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity

    @Test
    fun tabsAreTitledAndTheTabIsRemembered() {
        val c = launch()
        val tabs = c.get().findViewById<TabLayout>(R.id.tabs)!!
        assertEquals(listOf("New", "Popular", "Discussed"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, tabs.selectedTabPosition)
        tabs.getTabAt(2)!!.select()
        c.pause().stop()
        assertEquals(2, launch().get().findViewById<TabLayout>(R.id.tabs)!!.selectedTabPosition)
    }

    @Test
    fun reselectingTheFirstTabFlipsItsOrder() {
        val a = launch().get()
        val tab = a.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(0)!!
        tab.select(); idle()
        assertEquals(listOf("Agreed, a great one", "What a game!"), comments(pages(a)[0]))
        tab.select(); idle()
        assertEquals(CommentsOrder.OLD, pages(a)[0].currentOrder)
        assertTrue((tab.customView as CommentTab).ascending)
        assertEquals(listOf("What a game!", "Agreed, a great one"), comments(pages(a)[0]))
        tab.select(); idle()
        assertEquals(CommentsOrder.NEW, pages(a)[0].currentOrder)
        assertFalse((tab.customView as CommentTab).ascending)
    }

    @Test
    fun fabSignsInOpensTheEditorAndThePostedCommentReloadsThePages() {
        val a = launch().get()
        a.fab!!.performClick()
        assertTrue(component.authManager.isUserAuthorized)
        val request = started(a)
        assertEquals(NewCommentActivity::class.java.name, request.component!!.className)
        val editor = Robolectric.buildActivity(NewCommentActivity::class.java, request).setup().get()
        val send = editor.findViewById<View>(R.id.comment_send)!!
        send.performClick(); idle()
        assertFalse(editor.isFinishing)
        assertTrue(texts(editor.window.decorView).contains("Write something first"))
        editor.findViewById<EditText>(R.id.comment_input)!!.setText("Hello")
        send.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).resultIntent); idle()
        pages(a).forEach { assertTrue(comments(it).contains("Hello")) }
        assertEquals("Hello", comments(pages(a)[0])[0])

        // Clearing the active network makes the fab show a connectivity message and start nothing.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        a.fab!!.performClick(); idle()
        assertTrue(texts(a.window.decorView).contains("Check your internet connection"))
        assertEquals(null, started(a))
    }

    @Test
    fun replyAndUpdateStartsOpenTheEditorAndTheEditIsSaved() {
        val reply = ReplyData(7, DocType.STATUS, 1, "Alex", "What a game!")
        val r = started(launch { FeedCommentsActivity.startForReply(host, reply, 1) }.get())
        assertEquals(1L, r.getParcelableExtra<ReplyData>("extra_reply_parcel")!!.commentId)
        val own = runBlocking { component.commentsApi.addComment(DocType.STATUS, 7, 1, "Me", "Old", 0) }
        val a = launch { FeedCommentsActivity.startForUpdate(host, own.id, "Old", DocType.STATUS, "s", 7) }.get()
        val editor = Robolectric.buildActivity(NewCommentActivity::class.java, started(a)).setup().get()
        editor.findViewById<EditText>(R.id.comment_input)!!.apply { assertEquals("Old", text.toString()) }.setText("New")
        editor.findViewById<View>(R.id.comment_send)!!.performClick()
        assertTrue(shadowOf(editor).resultIntent.getBooleanExtra("is_comment_updated", false))
        assertEquals("New", runBlocking { component.commentsApi.getComments(DocType.STATUS, 7, CommentsOrder.NEW) }[0].text)
    }

    @Test
    fun blacklistingOnOnePageReachesAllPages() {
        val a = launch().get()
        rows(pages(a)[1]).first { "Alex" in texts(it) }.findViewById<View>(R.id.comment_blacklist)!!.performClick(); idle()
        pages(a).forEach {
            assertEquals(1, comments(it).count { t -> t == "Comments of this user are hidden" })
        }
    }

    @Test
    fun reviewItemShowsWhenTheRulesHoldAndGoesOnTap() {
        repeat(9) { component.appReviewManager.recordRate("comment", 1) }
        val a = launch().get()
        assertTrue(pages(a).none { rows(it)[0].findViewById<View>(R.id.app_review_rating) != null })
        rows(pages(a)[1]).first { "What a game!" in texts(it) }.findViewById<View>(R.id.comment_rate_up)!!.performClick(); idle()
        assertTrue(rows(pages(a)[1]).any { "+1" in texts(it) })
        val rating = rows(pages(a)[1])[0].findViewById<RatingBar>(R.id.app_review_rating)!!
        rating.rating = 5f; idle()
        pages(a).forEach { assertEquals(null, rows(it)[0].findViewById<View>(R.id.app_review_rating)) }
    }

    @Test
    fun aDueReviewRequestIsRecordedOnceForTheScreen() {
        repeat(10) { component.appReviewManager.recordRate("comment", 1) }
        val a = launch().get()
        assertEquals(3, pages(a).count { rows(it)[0].findViewById<View>(R.id.app_review_rating) != null })
        pages(a).forEach { it.refresh() }; idle()
        assertEquals(1, log.count { it.startsWith("event app_review/request/") })
    }

    @Test
    fun savedStateRestoresObjectAndType() {
        val c = launch()
        log.clear()
        c.recreate(); idle()
        assertEquals("screen comments_status_1_popular", log.last { it.startsWith("screen") })
    }
}
