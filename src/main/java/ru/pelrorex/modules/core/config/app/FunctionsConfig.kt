package ru.pelrorex.modules.core.config.app

import android.content.Context
import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.tour.config.remoteconfig.TourRemoteConfig

/** Which of the app's functions are on, and in which variant. */
class FunctionsConfig(context: Context, private val tourRemoteConfig: TourRemoteConfig) {
    val animateLogo = context.resources.getBoolean(R.bool.settings_animate_logo)
    val showOwnerLogo = context.resources.getBoolean(R.bool.settings_show_owner_logo)
    val tourGroup get() = tourRemoteConfig.option
}
