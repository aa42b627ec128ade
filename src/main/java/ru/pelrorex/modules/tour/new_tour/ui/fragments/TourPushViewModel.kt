/*
 * Builds the list of push-notification toggles for a tour screen, lets the user flip them, and
 * writes the choices into push preferences. The constructor's init block reads the current
 * preferences once to make `items`, then derives `helpItems` and `itemsMap` from the same item
 * instances. `onItemCheckedChange` changes those instances in place, so `saveSettings` later reads
 * the user's choices through `itemsMap`. Nothing reaches `pushPreferences` until `saveSettings`
 * runs, and it ends by calling `pushManager.updatePushSettings(true)`.
 */
package ru.pelrorex.modules.tour.new_tour.ui.fragments

import javax.inject.Inject

import ru.pelrorex.modules.core.analytics.Analytics
import ru.pelrorex.modules.core.config.remoteconfig.ab.PushSettingsABRemoteConfig
import ru.pelrorex.modules.core.push.PushEventType
import ru.pelrorex.modules.core.push.PushManager
import ru.pelrorex.modules.core.push.PushPreferences
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.core.ui.items.push.PushSettingItem
import ru.pelrorex.modules.core.ui.viewmodels.BaseViewModel
import ru.pelrorex.modules.core.ui.viewmodels.UIEvent
import ru.pelrorex.modules.tour.R
import ru.pelrorex.modules.tour.new_tour.analytics.TourEvents
import ru.pelrorex.modules.tour.new_tour.ui.item.TourPushHeaderItem

class TourPushViewModel @Inject constructor(
        private val pushManager: PushManager,
        private val pushPreferences: PushPreferences,
        private val pushSettingsRemoteConfig: PushSettingsABRemoteConfig
) : BaseViewModel() {

    /**
     * Holds the header and every setting row in display order, fixed once the view model is
     * constructed.
     */
    val items: List<Item>
    /**
     * Only the toggle rows, without the header, so the instances are shared with `items` and
     * `itemsMap`.
     */
    val helpItems: List<PushSettingItem>
    /**
     * Field-injected, so it is set only after the constructor and init have run; init must not use
     * it.
     */
    @Inject
    lateinit var analytics: Analytics
    /**
     * Looks up each toggle row by `flagId`, so `saveSettings` can read a specific setting without
     * caring about list order.
     */
    private val itemsMap: Map<String, PushSettingItem>

    /**
     * The order matters: `helpItems` and `itemsMap` are derived from `items`, so `items` has to be
     * built first.
     */
    init {
        items = buildItems()
        helpItems = items.filterIsInstance<PushSettingItem>()
        itemsMap = helpItems.associateBy { it.flagId }
    }

    /**
     * Only mutates the shared item and logs the change; a later `saveSettings` call is what
     * persists it.
     */
    fun onItemCheckedChange(item: PushSettingItem, isChecked: Boolean) {
        item.isChecked = isChecked
        analytics.track(TourEvents.Notifications.Toggle(item.flagId, isChecked))
    }

    /**
     * Turns the five toggles into preference flags and per-event keys, then asks the push manager
     * to sync.
     */
    fun saveSettings() {
        // `getValue` throws if the key is missing; that is fine here because `buildItems` always
        // adds this row and the two match rows.
        val isComplexPushesOn = itemsMap.getValue(TOURNAMENT).isChecked
        // The sports and tags rows exist only for the NEW remote-config group, so their absence
        // falls back to false for sports and true for tags.
        val isFavoriteSportsOn = itemsMap[SPORTS_NEW]?.isChecked ?: false
        val isFavoriteTagsOn = itemsMap[TAGS_NEW]?.isChecked ?: true
        val isRegularMatchesPushesOn = itemsMap.getValue(MATCH_REGULAR).isChecked
        val isAllMatchesPushesOn = itemsMap.getValue(MATCH_ALL).isChecked

        pushPreferences.setPushesEnabled(true)
        pushPreferences.setBreakingNewsEnabled(isComplexPushesOn)
        // A single match flag covers both match rows, so it is on if either row is checked.
        pushPreferences.setMatchPushesEnabled(isRegularMatchesPushesOn || isAllMatchesPushesOn)
        pushPreferences.setCommentReplyEnabled(true)
        pushPreferences.setFavoriteSportsEnabled(isFavoriteSportsOn)
        pushPreferences.setFavoriteTagsEnabled(isFavoriteTagsOn)
        pushPreferences.setNeedToUpdateSubscriptions(true)

        // Basic match events follow "regular OR all", while detailed events further down follow
        // "all" only; for example, regular on and all off saves MATCH_START true and BREAK false.
        savePushSetting(PushEventType.MATCH_START, isRegularMatchesPushesOn || isAllMatchesPushesOn)
        savePushSetting(PushEventType.MATCH_END, isRegularMatchesPushesOn || isAllMatchesPushesOn)
        savePushSetting(PushEventType.GOAL, isRegularMatchesPushesOn || isAllMatchesPushesOn)
        savePushSetting(PushEventType.BEFORE_MATCH_START, isAllMatchesPushesOn)
        savePushSetting(PushEventType.BREAK, isAllMatchesPushesOn)
        savePushSetting(PushEventType.YELLOW_CARD, isAllMatchesPushesOn)
        savePushSetting(PushEventType.RED_CARD, isAllMatchesPushesOn)
        savePushSetting(PushEventType.VIDEO, isAllMatchesPushesOn)
        savePushSetting(PushEventType.TEAM_PLAYER, isAllMatchesPushesOn)
        savePushSetting(PushEventType.HOCKEY_MATCH_START, isRegularMatchesPushesOn || isAllMatchesPushesOn)
        savePushSetting(PushEventType.HOCKEY_MATCH_END, isRegularMatchesPushesOn || isAllMatchesPushesOn)
        savePushSetting(PushEventType.HOCKEY_GOAL, isRegularMatchesPushesOn || isAllMatchesPushesOn)
        savePushSetting(PushEventType.HOCKEY_BREAK, isAllMatchesPushesOn)
        savePushSetting(PushEventType.HOCKEY_PERIOD_START, isAllMatchesPushesOn)
        savePushSetting(PushEventType.HOCKEY_BEFORE_MATCH_START, isAllMatchesPushesOn)
        pushManager.updatePushSettings(true)
    }

    /**
     * Writes through the `set` operator of `pushPreferences`, using the event's own preference
     * key.
     */
    private fun savePushSetting(pushEventType: PushEventType, isEnabled: Boolean) {
        pushPreferences[pushEventType.preferenceKey] = isEnabled
    }

    /**
     * `listOfNotNull` removes the two null branches, so outside the NEW group the list has four
     * rows: header, news, regular matches, all matches.
     */
    private fun buildItems() = listOfNotNull<Item>(
            TourPushHeaderItem(),
            PushSettingItem(
                    key = TOURNAMENT,
                    iconId = R.drawable.ic_push_main,
                    titleId = R.string.push_setting_main_news,
                    descriptionId = R.string.push_setting_main_news_description,
                    isChecked = pushPreferences.areBreakingNewsEnabled(),
                    isArrowEnabled = false
            ),
            if (pushSettingsRemoteConfig.option == PushSettingsABRemoteConfig.Group.NEW) {
                PushSettingItem(
                        key = SPORTS_NEW,
                        iconId = R.drawable.ic_push_sports,
                        titleId = R.string.push_setting_sports,
                        descriptionId = R.string.push_setting_sports_description,
                        isChecked = pushPreferences.areFavoriteSportsEnabled(),
                        isArrowEnabled = false
                )
            } else {
                null
            },
            if (pushSettingsRemoteConfig.option == PushSettingsABRemoteConfig.Group.NEW) {
                PushSettingItem(
                        key = TAGS_NEW,
                        iconId = R.drawable.ic_push_tags,
                        titleId = R.string.push_setting_tags,
                        descriptionId = R.string.push_setting_tags_description,
                        isChecked = pushPreferences.areFavoriteTagsEnabled(),
                        isArrowEnabled = false
                )
            } else {
                null
            },
            PushSettingItem(
                    key = MATCH_REGULAR,
                    iconId = R.drawable.ic_push_matches_main,
                    titleId = R.string.push_setting_matches_main,
                    descriptionId = R.string.push_setting_matches_main_description,
                    isChecked = pushPreferences[PushEventType.MATCH_START.preferenceKey],
                    isArrowEnabled = true
            ),
            PushSettingItem(
                    key = MATCH_ALL,
                    iconId = R.drawable.ic_push_matches_all,
                    titleId = R.string.push_setting_matches_all,
                    descriptionId = R.string.push_setting_matches_all_description,
                    isChecked = pushPreferences[PushEventType.BEFORE_MATCH_START.preferenceKey],
                    isArrowEnabled = true
            )
    )

    override fun onEvent(event: UIEvent) {

    }

    /**
     * These strings are the row keys that `itemsMap` and `saveSettings` use to find each toggle.
     */
    companion object {
        private const val TOURNAMENT = "key_news"
        private const val SPORTS_NEW = "by_sport"
        private const val TAGS_NEW = "fav_tags"
        private const val MATCH_REGULAR = "key_by_matches"
        private const val MATCH_ALL = "all_by_matches"
    }
}
