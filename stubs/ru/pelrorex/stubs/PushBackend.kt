// Stand-in for the app's backend server: the push settings upload; keeps the device's last settings.
package ru.pelrorex.stubs

import ru.pelrorex.modules.core.push.PushSettingsApi

class PushBackend : PushSettingsApi {
    var settings: Map<String, Boolean> = emptyMap()
        private set
    var categoryIds = LongArray(0)
        private set
    var uploads = 0
        private set

    override fun updatePushSettings(settings: Map<String, Boolean>, categoryIds: LongArray) {
        this.settings = settings.toMap()
        this.categoryIds = categoryIds.copyOf()
        uploads++
    }
}
