/*
 * Shows a view, or hides it as GONE so it takes no layout space.
 */
package ru.pelrorex.modules.utils.ui

import android.view.View

object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
