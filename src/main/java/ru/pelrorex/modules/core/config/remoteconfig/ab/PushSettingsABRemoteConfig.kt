/*
 * The group is read from a resource string that must be exactly "NEW" or "OLD", and option stays
 * writable afterwards.
 */
package ru.pelrorex.modules.core.config.remoteconfig.ab

import android.content.Context

import ru.pelrorex.modules.core.R

class PushSettingsABRemoteConfig(context: Context) {

    var option = Group.valueOf(context.getString(R.string.settings_push_settings_ab_group))

    enum class Group { NEW, OLD }
}
