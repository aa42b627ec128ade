/*
 * Declares one call that sends named on/off settings together with category ids.
 */
package ru.pelrorex.modules.core.push

interface PushSettingsApi {
    fun updatePushSettings(settings: Map<String, Boolean>, categoryIds: LongArray)
}
