/*
 * Defines the analytics event for a notification switch, sent as tour_notifications_toggle with
 * its type and checked state.
 */
package ru.pelrorex.modules.tour.new_tour.analytics

import ru.pelrorex.modules.core.analytics.AnalyticsEvent

object TourEvents {
    object Notifications {
        class Toggle(type: String, isChecked: Boolean) :
            AnalyticsEvent("tour_notifications_toggle", mapOf("type" to type, "checked" to isChecked))
    }
}
