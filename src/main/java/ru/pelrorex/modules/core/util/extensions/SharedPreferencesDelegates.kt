/*
 * Property delegates that read or write one SharedPreferences key on every access, with no
 * caching. Each typed helper passes its own getter and setter to the shared builder.
 */
package ru.pelrorex.modules.core.util.extensions

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Inline with crossinline lambdas, so the getter and setter references can be captured by the
 * returned object.
 */
private inline fun <T> SharedPreferences.pref(
    key: String,
    default: T,
    commit: Boolean,
    crossinline read: SharedPreferences.(String, T) -> T,
    crossinline write: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor
) = object : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = read(key, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val editor = edit().write(key, value)
        // commit writes synchronously and its result is ignored, while apply queues the write.
        // Only int lets callers choose commit.
        if (commit) editor.commit() else editor.apply()
    }
}

fun SharedPreferences.boolean(key: String, default: Boolean = false) =
    pref(key, default, false, SharedPreferences::getBoolean, SharedPreferences.Editor::putBoolean)

/**
 * A stored null returns the default.
 */
fun SharedPreferences.string(key: String, default: String = "") =
    pref(key, default, false, { k, d -> getString(k, d) ?: d }, SharedPreferences.Editor::putString)

fun SharedPreferences.int(key: String, default: Int = 0, commit: Boolean = false) =
    pref(key, default, commit, SharedPreferences::getInt, SharedPreferences.Editor::putInt)

fun SharedPreferences.long(key: String, default: Long = 0L) =
    pref(key, default, false, SharedPreferences::getLong, SharedPreferences.Editor::putLong)
