/*
 * A placeholder for an empty notification list. It inflates its layout into itself and forwards
 * taps on the action button to the callback, which can be set any time before the tap.
 */
package ru.pelrorex.modules.profile.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import ru.pelrorex.modules.profile.databinding.ZeroNotificationViewBinding
import ru.pelrorex.modules.utils.callbacks.ACallback

class ZeroNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var callback: ACallback? = null

    init {
        val binding = ZeroNotificationViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.action.setOnClickListener { callback?.handle() }
    }
}
