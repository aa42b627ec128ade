/*
 * Feeds https URLs through the component's link processor and handler from a plain activity, then
 * inspects the activities that were started. Robolectric's nextStartedActivity pops the most
 * recent intent first, so open() drains them and reverses the list to get start order. section()
 * needs exactly one started intent, builds MainActivity from it and returns the fragment in its
 * container. The tests cover section links shown in MainActivity, links that stack a second
 * activity on top of it, and links that are rejected.
 */
package ru.pelrorex.modules.core.applinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment.getApplication
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelrorex.App
import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.api.params.DocType
import ru.pelrorex.modules.core.ui.activities.MainActivity
import ru.pelrorex.modules.statuses.ui.fragments.RightNowFragment
import ru.pelrorex.modules.statuses.ui.fragments.StatusTabsFragment

@RunWith(RobolectricTestRunner::class)
class AppLinksTest {
    private val c = (getApplication() as App).component
    private val activity = buildActivity(Activity::class.java).setup().get()

    /**
     * The host defaults to the configured app-links host; generateSequence stops at the first
     * null, when no intents are left.
     */
    private fun open(path: String, host: String = c.applicationConfig.appLinksHost) =
        c.appLinkHandler.open(activity, c.appLinkProcessor.process(Uri.parse("https://$host$path")))
            .let { generateSequence { shadowOf(activity).nextStartedActivity }.toList().asReversed() }

    private fun List<Intent>.names() = map { it.component!!.shortClassName.substringAfterLast('.') }

    private fun section(path: String) = buildActivity(MainActivity::class.java, open(path).single())
        .setup().get().supportFragmentManager.findFragmentById(R.id.container)!!

    @Test
    fun sectionLinksOpenMainScreen() {
        // An unknown path falls back to the StatusTabsFragment section; a tag_id turns it into a
        // tag screen, and rightnow without a tag has no arguments at all.
        assertTrue((section("/unknown") as StatusTabsFragment).isSection)
        val tag = section("/statuses?tag_id=9") as StatusTabsFragment
        assertEquals(9L, tag.requireArguments().getLong("tag_id"))
        assertFalse(tag.isSection)
        assertEquals(4L, (section("/rightnow?tag_id=4") as RightNowFragment).requireArguments().getLong("arg_tag_id"))
        assertNull((section("/rightnow") as RightNowFragment).arguments)
    }

    @Test
    fun activityLinks() {
        val comments = open("/comments?type=status&id=7")
        assertEquals(listOf("MainActivity", "FeedCommentsActivity"), comments.names())
        assertEquals(7L, comments[1].getLongExtra("extra_object_id", 0))
        assertEquals(DocType.STATUS, comments[1].getSerializableExtra("extra_type"))
        // An unknown comment type still opens MainActivity alone, and a foreign host starts
        // nothing.
        assertEquals(listOf("MainActivity", "InvaluableLeagueActivity"), open("/special/mastercard").names())
        assertEquals(listOf("MainActivity"), open("/comments?type=nope&id=7").names())
        assertTrue(open("/statuses", "other.example").isEmpty())
    }
}
