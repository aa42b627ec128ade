/*
 * Typed get and put wrappers over one SharedPreferences. Each put opens its own editor and saves
 * with apply, so the writes are asynchronous and are not batched.
 */
package ru.pelrorex.modules.core.user

import android.content.SharedPreferences

class PreferencesAdapter(val preferences: SharedPreferences) {
    fun get(key: String, default: Int) = preferences.getInt(key, default)
    fun get(key: String, default: Long) = preferences.getLong(key, default)
    fun get(key: String, default: Boolean) = preferences.getBoolean(key, default)
    /**
     * A missing key or a stored null returns the default.
     */
    fun get(key: String, default: String): String = preferences.getString(key, default) ?: default

    fun put(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    fun put(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
    fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    fun put(key: String, value: String?) = preferences.edit().putString(key, value).apply()
}
