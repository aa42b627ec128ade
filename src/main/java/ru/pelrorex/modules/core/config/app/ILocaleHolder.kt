/*
 * Exposes the configuration's first locale; isKz is true when its language code is "kk", the code
 * for Kazakh.
 */
package ru.pelrorex.modules.core.config.app

import android.content.Context
import java.util.Locale

interface ILocaleHolder {
    val locale: Locale
}

fun ILocaleHolder.isKz() = locale.language == "kk"

class LocaleHolder(private val context: Context) : ILocaleHolder {
    override val locale: Locale get() = context.resources.configuration.locales[0]
}
