/*
 * Creates PushSettingsViewModel through the component's view-model factory and checks the order of
 * its switches, immediate toggling, and that saving uploads only real changes. It also checks that
 * the match-events switch depends on showMatchPushesPreferences.
 */
package ru.pelrorex.modules.core.ui.viewmodels

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelrorex.App
import ru.pelrorex.modules.core.ui.items.push.PushSettingItem

@RunWith(RobolectricTestRunner::class)
class PushSettingsViewModelTest {
    private val c = ApplicationProvider.getApplicationContext<App>().component
    private fun model() = c.viewModelFactory.create(PushSettingsViewModel::class.java)
    private fun PushSettingsViewModel.switches() = items.filterIsInstance<PushSettingItem>()

    @Test
    fun itemsToggleAndSave() {
        c.categoriesManager.saveCategoryPushSubscriptionsBlocking(longArrayOf(3, 5))
        val vm = model()
        assertEquals(listOf("key_news", "by_sport", "fav_tags", "match_events", "replies"), vm.switches().map { it.flagId })
        val replies = vm.switches().last()
        // The toggle is written to push preferences straight away, before any save.
        vm.onItemCheckedChange(replies, false)
        assertFalse(c.pushPreferences.isCommentReplyEnabled())
        vm.onItemCheckedChange(replies, true)
        // Switching back to the starting value and saving uploads nothing; after a real change,
        // two saves still make one upload.
        vm.saveSettings()
        assertEquals(0, c.pushBackend.uploads)
        vm.onItemCheckedChange(replies, false)
        vm.saveSettings()
        vm.saveSettings()
        assertEquals(1, c.pushBackend.uploads)
        assertEquals(false, c.pushBackend.settings["push_comment_reply"])
        // The upload also sends the category subscriptions saved at the start of the test.
        assertEquals(listOf(3L, 5L), c.pushBackend.categoryIds.toList())

        c.showMatchPushesPreferences = false
        // With match pushes hidden, a newly created model drops match_events and keeps the others
        // in the same order.
        assertEquals(listOf("key_news", "by_sport", "fav_tags", "replies"), model().switches().map { it.flagId })
    }
}
