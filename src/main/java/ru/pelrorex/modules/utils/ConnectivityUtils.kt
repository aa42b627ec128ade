/*
 * Reports whether the active network is connected; having no active network counts as not
 * connected.
 */
package ru.pelrorex.modules.utils

import android.content.Context
import android.net.ConnectivityManager

object ConnectivityUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /**
     * The plain negation of isConnected.
     */
    @JvmStatic
    fun notConnected(context: Context) = !isConnected(context)
}
