/*
 * Sends push settings and category subscriptions to the backend when called with force or when
 * PushPreferences flags its copy as stale.
 */
package ru.pelrorex.modules.core.push

import ru.pelrorex.modules.core.categories.CategoriesManager

class PushManager(
    private val pushPreferences: PushPreferences,
    private val categoriesManager: CategoriesManager,
    private val api: PushSettingsApi
) {
    fun updatePushSettings(force: Boolean) {
        if (force || pushPreferences.needToUpdateSubscriptions()) {
            api.updatePushSettings(pushPreferences.settings, categoriesManager.categoryPushSubscriptionsBlocking)
            // The flag is cleared only after the call returns, so a call that throws leaves it set
            // for the next attempt.
            pushPreferences.setNeedToUpdateSubscriptions(false)
        }
    }
}
