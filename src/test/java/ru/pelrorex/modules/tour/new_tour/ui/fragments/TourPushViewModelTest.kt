/*
 * Builds TourPushViewModel through the app component's factory and checks its push-settings list
 * and help items for each A/B group. It also checks how toggling items and saveSettings change
 * push preferences and the push backend. Each model() call makes a new view model, so a config
 * change applies to the next one.
 */
package ru.pelrorex.modules.tour.new_tour.ui.fragments

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelrorex.App
import ru.pelrorex.modules.core.config.remoteconfig.ab.PushSettingsABRemoteConfig
import ru.pelrorex.modules.core.push.PushEventType
import ru.pelrorex.modules.core.push.PushEventType.*
import ru.pelrorex.modules.tour.new_tour.ui.item.TourPushHeaderItem
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class TourPushViewModelTest {
    private val c = ApplicationProvider.getApplicationContext<App>().component
    private val p = c.pushPreferences
    private fun model() = c.viewModelFactory.create(TourPushViewModel::class.java)

    @Test
    fun itemsByGroup() {
        assertTrue(model().items[0] is TourPushHeaderItem)
        assertEquals(listOf("key_news", "by_sport", "fav_tags", "key_by_matches", "all_by_matches"), model().helpItems.map { it.flagId })
        c.pushSettingsABRemoteConfig.option = PushSettingsABRemoteConfig.Group.OLD
        // The OLD group is expected to drop the by_sport and fav_tags help items.
        assertEquals(listOf("key_news", "key_by_matches", "all_by_matches"), model().helpItems.map { it.flagId })
    }

    @Test
    fun toggleTracksAndSaveWritesAllThenUploads() {
        val log = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() { override fun log(p: Int, t: String?, m: String, e: Throwable?) { log += m } })
        // Match events that the regular-matches item alone is expected to enable.
        val main = setOf(MATCH_START, MATCH_END, GOAL, HOCKEY_MATCH_START, HOCKEY_MATCH_END, HOCKEY_GOAL)
        // Three cases for (regular, all): (on, off), (off, on) and (off, off). n counts them, and
        // because the backend is shared across the cases, its upload count grows to n + 1.
        for ((n, case) in listOf(true to false, false to true, false to false).withIndex()) {
            val vm = model()
            // Per the order checked in itemsByGroup, the first, fourth and fifth help items are
            // key_news, key_by_matches and all_by_matches.
            val (news, _, _, regular, all) = vm.helpItems
            vm.onItemCheckedChange(news, false)
            vm.onItemCheckedChange(regular, case.first)
            vm.onItemCheckedChange(all, case.second)
            // Toggling only changes the model. Breaking news is still on in case 0 and becomes off
            // only after the first saveSettings, which stays in the preferences for cases 1 and 2.
            assertEquals(n == 0, p.areBreakingNewsEnabled())
            // Pushes are switched off first to check that saveSettings turns them back on.
            p.setPushesEnabled(false)
            vm.saveSettings()
            assertTrue(p.arePushesEnabled() && !p.areBreakingNewsEnabled())
            assertEquals(regular.isChecked || all.isChecked, p.areMatchPushesEnabled())
            // In case 0, for example, GOAL is expected on and any type outside main off; in case 1
            // every type is on.
            PushEventType.values().forEach { assertEquals(all.isChecked || it in main && regular.isChecked, p[it.preferenceKey]) }
            assertEquals(p.settings, c.pushBackend.settings)
            assertEquals(n + 1, c.pushBackend.uploads)
        }
        Timber.uprootAll()
        // The first message logged is the key_news toggle, with checked=false.
        assertEquals("event tour_notifications_toggle {type=key_news, checked=false}", log[0])
    }
}
