package ru.pelrorex.modules.core.entities

import android.net.Uri

/** The store the app is distributed through; update and review links lead there. */
enum class AppMarket(private val appPage: String) {
    GOOGLE_PLAY("https://play.google.com/store/apps/details?id="),
    RUSTORE("https://apps.rustore.ru/app/");

    fun appUri(packageName: String): Uri = Uri.parse(appPage + packageName)
}
