/*
 * Checks how a notification card looks for unread and read items, how its margins change once
 * withMargins is set, how a two-line title is laid out, how taps reach its callback, and that the
 * empty-state view calls its callback only after one is set. JUnit makes a new instance for each
 * test, so each test gets its own activity and card built by the field initialisers. The card is
 * the activity's content view. The icon and look helpers read the card's current state after each
 * setNotificationItem call.
 */
package ru.pelrorex.modules.profile.presentation.views

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelrorex.modules.core.ui.activities.InvaluableLeagueActivity
import ru.pelrorex.modules.profile.R
import ru.pelrorex.modules.profile.presentation.items.NotificationItem
import ru.pelrorex.modules.profile.presentation.items.UserSubscribedItem
import ru.pelrorex.modules.utils.callbacks.ACallback

@RunWith(RobolectricTestRunner::class)
class NotificationCardTest {
    private val activity = Robolectric.buildActivity(InvaluableLeagueActivity::class.java).setup().get()
    private val card = NotificationCard(activity).also { activity.setContentView(it) }
    private val icon = card.findViewById<ImageView>(R.id.icon)!!
    /**
     * The arguments are fixed, so read and unread items differ only in the first one; "a.png" is
     * the avatar that tapsAndSubscribe expects to reach onAvatarLoad.
     */
    private fun item(unRead: Boolean) = UserSubscribedItem(unRead, "Ann", "follows you", "Hi", "12:00", "a.png")

    private fun color(id: Int) = ContextCompat.getColor(activity, id)
    /**
     * The icon's resource id is the one Robolectric's shadow recorded when the drawable was
     * created, so the test compares resource ids rather than drawable objects; one Triple covers
     * icon, title colour and background in a single assertion.
     */
    private fun look() = Triple(shadowOf(icon.drawable).createdFromResId,
        card.findViewById<TextView>(R.id.title)!!.currentTextColor, card.cardBackgroundColor.defaultColor)

    @Test
    fun looksAndMargins() {
        card.setNotificationItem(item(true))
        assertEquals(Triple(R.drawable.ic_notification_subscribe, color(R.color.black), color(R.color.white)), look())
        card.setNotificationItem(item(false))
        assertEquals(Triple(R.drawable.ic_notification_subscribe_disabled, color(R.color.caution_text), color(R.color.gray_F5)), look())
        val params = card.layoutParams as ViewGroup.MarginLayoutParams
        // The margins are read only after a measure pass, so the card is expected to apply
        // withMargins while measuring. A spec of 0 is UNSPECIFIED with size 0.
        card.measure(0, 0)
        assertEquals(0, params.bottomMargin)
        card.withMargins = true
        card.measure(0, 0)
        // The expected values are raw layout parameters in left, top, right, bottom order: 8 on
        // the sides and bottom, none on top.
        assertEquals(listOf(8, 0, 8, 8), params.run { listOf(leftMargin, topMargin, rightMargin, bottomMargin) })
    }

    @Test
    fun aTwoLineTitleLeavesTheSubtitleBelowIt() {
        card.setNotificationItem(UserSubscribedItem(true, "Ann and Bob\nand Clara", "follow you", "Hi", "12:00", null))
        // The width is exactly 320 and the height spec 0 is UNSPECIFIED, so the card takes the
        // height its content needs; layout then gives the children real top and bottom values to
        // compare.
        card.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0)
        card.layout(0, 0, 320, card.measuredHeight)
        val title = card.findViewById<TextView>(R.id.title)!!
        assertEquals(2, title.lineCount)
        assertTrue(card.findViewById<TextView>(R.id.subtitle)!!.top >= title.bottom)
    }

    @Test
    fun tapsAndSubscribe() {
        val calls = mutableListOf<Any?>()
        card.callback = object : NotificationCard.NotificationCardCallback {
            override fun onClick(item: NotificationItem) {}
            override fun onClickToSubscribe(item: NotificationItem) { calls += "subscribe" to item }
            override fun onAvatarLoad(avatar: String?, view: ImageView) { calls += avatar to view }
        }
        // The avatar is loaded during setNotificationItem, which happens after the callback is
        // set, so the avatar load comes first in calls and the subscribe tap from the icon click
        // comes second.
        val item = item(true).also { card.setNotificationItem(it) }
        icon.performClick()
        assertEquals(listOf("a.png" to card.findViewById(R.id.avatar)!!, "subscribe" to item), calls)
        // A plain NotificationItem is expected to leave the icon neither clickable nor with a
        // background.
        card.setNotificationItem(NotificationItem(true, R.drawable.ic_push_main, R.drawable.ic_push_tags, "", "", "", "", null))
        assertFalse(icon.isClickable || icon.background != null)
    }

    @Test
    fun emptyViewAction() {
        val view = ZeroNotificationView(activity).also { activity.setContentView(it) }
        val action = view.findViewById<View>(R.id.action)!!
        // This click happens before any callback is set, so it must not throw and must not be
        // counted; only the second click gives taps 1.
        action.performClick()
        var taps = 0
        view.callback = ACallback { taps++ }
        action.performClick()
        assertEquals(1, taps)
    }
}
