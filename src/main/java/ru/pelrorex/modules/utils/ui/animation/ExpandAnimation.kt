/*
 * Runs for 300 ms unless changed; the builder methods return the animation itself for chaining.
 */
package ru.pelrorex.modules.utils.ui.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.Transformation

/** Animates the view's layout height from [heightFrom] to [heightTo]. */
class ExpandAnimation(private val view: View, private val heightFrom: Int, private val heightTo: Int) : Animation() {

    init {
        duration = 300
    }

    fun withInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }

    fun withListener(listener: Animation.AnimationListener?) = apply { setAnimationListener(listener) }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // For example, from 0 to 200 at interpolated time 0.5 gives 100; the result is truncated
        // to Int.
        view.layoutParams.height = (heightFrom + (heightTo - heightFrom) * interpolatedTime).toInt()
        // requestLayout makes the new height take effect on this frame.
        view.requestLayout()
    }

    override fun willChangeBounds() = true
}
