/*
 * Builds its content in code: a centred vertical stack of a message above a button. Setters change
 * the two texts, the message colour and the button's click callback. The texts come from string
 * resources.
 */
package ru.pelrorex.modules.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import ru.pelrorex.modules.utils.callbacks.ACallback

/** The app's error view: a message and an action button. */
class ZeroDataView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val message = TextView(context)
    private val action = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        message.gravity = Gravity.CENTER
        addView(message)
        addView(action)
    }

    fun setMessage(@StringRes text: Int) = message.setText(text)

    fun setAction(@StringRes text: Int) = action.setText(text)

    /**
     * Each call replaces the earlier listener, so only the last callback runs.
     */
    fun setCallback(callback: ACallback) = action.setOnClickListener { callback.handle() }

    fun setTextColor(@ColorInt color: Int) = message.setTextColor(color)
}
