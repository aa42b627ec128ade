/*
 * Collects long values in a Bundle through chained calls; build returns that Bundle.
 */
package ru.pelrorex.modules.utils

import android.os.Bundle

class BundleBuilder {
    private val bundle = Bundle()

    fun withLong(key: String, value: Long) = apply { bundle.putLong(key, value) }
    fun build() = bundle
}
