/*
 * Converts dp to pixels using the screen density. For example, 16 dp at density 2 gives 32.
 */
package ru.pelrorex.modules.core.util

import android.content.Context
import android.util.TypedValue

object DimensUtils {
    @JvmStatic
    fun dipToPix(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
