/*
 * Picks the tour group from a string resource, whose text must spell NEW, OLD or TOURNAMENT
 * exactly.
 */
package ru.pelrorex.modules.tour.config.remoteconfig

import android.content.Context

import ru.pelrorex.R

class TourRemoteConfig(context: Context) {

    var option = Group.valueOf(context.getString(R.string.settings_tour_group))

    enum class Group { NEW, OLD, TOURNAMENT }
}
