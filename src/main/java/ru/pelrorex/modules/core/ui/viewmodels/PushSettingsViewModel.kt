/*
 * Backs the push settings screen, building a fixed list of categories, switches and dividers from
 * the stored push preferences. Each switch change is written to PushPreferences at once.
 * saveSettings compares the switch states with a snapshot and only when they differ reports
 * analytics properties and asks PushManager to update push settings. The snapshot then becomes the
 * new baseline.
 */
package ru.pelrorex.modules.core.ui.viewmodels

import javax.inject.Inject

import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.analytics.Analytics
import ru.pelrorex.modules.core.analytics.UserProperties
import ru.pelrorex.modules.core.push.PushManager
import ru.pelrorex.modules.core.push.PushPreferences
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.core.ui.items.push.PushSettingItem
import ru.pelrorex.modules.core.ui.items.push.PushSettingsCategoryItem
import ru.pelrorex.modules.core.ui.items.push.PushSettingsDividerItem

class PushSettingsViewModel @Inject constructor(
        private val pushManager: PushManager,
        private val pushPreferences: PushPreferences,
        private val analytics: Analytics,
        private val showMatchPushesPreferences: Boolean
) : BaseViewModel() {

    /**
     * Must stay above lastSettings: property initializers run in order, and getSettingsMap reads
     * items, which would still be null if this line came later.
     */
    val items = buildItems()

    /**
     * Snapshot of the flagId to checked map taken at creation, used by saveSettings to detect real
     * changes.
     */
    private var lastSettings = getSettingsMap()

    override fun onEvent(event: UIEvent) {

    }

    /**
     * Updates the item in place so later getSettingsMap calls see the new state, then stores it in
     * preferences right away.
     */
    fun onItemCheckedChange(item: PushSettingItem, checked: Boolean) {
        item.isChecked = checked

        updatePushPref(item)
    }

    private fun updatePushPref(item: PushSettingItem) {
        // A flagId with no matching branch changes no preference.
        when (item.flagId) {
            "key_news" -> pushPreferences.setBreakingNewsEnabled(item.isChecked)
            "fav_tags" -> pushPreferences.setFavoriteTagsEnabled(item.isChecked)
            "replies" -> pushPreferences.setCommentReplyEnabled(item.isChecked)
            "by_sport" -> pushPreferences.setFavoriteSportsEnabled(item.isChecked)
            "match_events" -> pushPreferences.setMatchPushesEnabled(item.isChecked)
            "fantasy" -> pushPreferences.setFantasyEnabled(item.isChecked)
        }
    }

    fun saveSettings() {
        val settingsMap = getSettingsMap()

        // Maps compare by content, so turning a switch off and back on before saving gives an
        // equal map and sends nothing.
        if (settingsMap != lastSettings) {
            analytics.trackProperty(UserProperties.PUSH_STATE, pushPreferences.arePushesEnabled())
            analytics.trackProperty(UserProperties.PUSH_REPLIES, pushPreferences.isCommentReplyEnabled())

            pushManager.updatePushSettings(false)
        }

        // Refreshed even when nothing changed, so the next save compares against what was last
        // saved.
        lastSettings = settingsMap
    }

    /**
     * One entry per switch item, keyed by flagId. If two items shared a flagId, the later one
     * would win.
     */
    private fun getSettingsMap(): Map<String, Boolean> {
        val map = mutableMapOf<String, Boolean>()
        items.filterIsInstance<PushSettingItem>().forEach { item ->
            map[item.flagId] = item.isChecked
        }
        return map
    }

    private fun buildItems(): List<Item> {
        // listOfNotNull drops the match events switch and its divider when
        // showMatchPushesPreferences is false, leaving the other category and the replies switch.
        return listOfNotNull(
                PushSettingsCategoryItem(R.string.push_settings_category_main),
                PushSettingItem("key_news", R.drawable.ic_push_main, R.string.push_setting_main_news, R.string.push_setting_main_news_description, pushPreferences.areBreakingNewsEnabled(), false),
                PushSettingsCategoryItem(R.string.push_settings_category_personalization),
                PushSettingItem("by_sport", R.drawable.ic_push_sports, R.string.push_setting_sports, R.string.push_setting_sports_description, pushPreferences.areFavoriteSportsEnabled(), true),
                PushSettingsDividerItem(),
                PushSettingItem("fav_tags", R.drawable.ic_push_tags, R.string.push_setting_tags, R.string.push_setting_tags_description, pushPreferences.areFavoriteTagsEnabled(), true),
                PushSettingsCategoryItem(R.string.push_settings_category_other),
                if (showMatchPushesPreferences) PushSettingItem("match_events", R.drawable.ic_push_match_events, R.string.push_setting_match_events, 0, pushPreferences.areMatchPushesEnabled(), true) else null,
                if (showMatchPushesPreferences) PushSettingsDividerItem() else null,
                PushSettingItem("replies", R.drawable.ic_push_replies, R.string.push_setting_replies, 0, pushPreferences.isCommentReplyEnabled(), false)
        )
    }
}
