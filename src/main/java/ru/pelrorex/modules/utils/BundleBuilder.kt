package ru.pelrorex.modules.utils

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

class BundleBuilder {
    private val bundle = Bundle()

    fun withLong(key: String, value: Long) = apply { bundle.putLong(key, value) }
    fun withString(key: String, value: String?) = apply { bundle.putString(key, value) }
    fun withInt(key: String, value: Int) = apply { bundle.putInt(key, value) }
    fun withBoolean(key: String, value: Boolean) = apply { bundle.putBoolean(key, value) }
    fun withSerializable(key: String, value: Serializable?) = apply { bundle.putSerializable(key, value) }
    fun withParcelable(key: String, value: Parcelable?) = apply { bundle.putParcelable(key, value) }
    fun build() = bundle
}
