/*
 * Logs analytics calls through Timber at info level instead of sending them anywhere, so output
 * appears only where a Timber tree is planted. AnalyticsEvent bundles a name with optional
 * parameters, and Events and UserProperties hold the string names that callers pass in.
 */
package ru.pelrorex.modules.core.analytics

import timber.log.Timber

/** Writes every event to the log. */
class Analytics {
    fun track(category: String, action: String, label: String) {
        Timber.i("event %s/%s/%s", category, action, label)
    }

    fun track(event: AnalyticsEvent) {
        Timber.i("event %s %s", event.name, event.params)
    }

    fun trackScreenStart(screen: String) {
        Timber.i("screen %s", screen)
    }

    fun trackProperty(name: String, value: Any?) {
        Timber.i("property %s=%s", name, value)
    }
}

open class AnalyticsEvent(val name: String, val params: Map<String, Any?> = emptyMap())

object Events {
    const val MASTER_CARD = "mastercard"
}

object UserProperties {
    const val FAVORITES_SPORTS = "favorites_sports"
    const val PUSH_STATE = "push_state"
    const val PUSH_REPLIES = "push_replies"
}
