/*
 * Offers small helpers that start common view animations: sliding, fading, pulsing, scale in and
 * out, and animated height changes through `ExpandAnimation`. Most helpers use `view.animate()`,
 * which returns the view's single `ViewPropertyAnimator`, so a new call changes whatever property
 * animation that view is running. The height helpers set `layoutParams.height` and call
 * `requestLayout` around `startAnimation`. The one-argument `expand` overload first measures the
 * view's natural height with `measureViewHeight`.
 */
package ru.pelrorex.modules.utils.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

object AnimUtils {
    @JvmStatic
    fun slideInSlideOut(v: View) {
        // Only an exact 0 counts as shown, so a view stopped partway through a slide is slid back
        // in.
        if (v.translationY == 0f) {
            slideOut(v)
        } else {
            slideIn(v)
        }
    }

    fun slideIn(v: View) {
        v.animate()
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator())
                .start()
    }

    fun slideOut(v: View) {
        v.animate()
                .translationY(-v.bottom.toFloat())
                .setInterpolator(AccelerateInterpolator())
                .start()
    }

    @JvmOverloads
    @JvmStatic
    fun fadeIn(view: View?, duration: Long = 150, listener: AnimatorListenerAdapter? = null) {
        if (view == null) return
        view.animate()
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(AccelerateInterpolator())
                .setListener(listener)
                .start()
    }

    @JvmOverloads
    @JvmStatic
    fun fadeOut(v: View, duration: Long = 150, listener: Animator.AnimatorListener? = null) {
        v.animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(listener)
                .setInterpolator(DecelerateInterpolator())
                .start()
    }

    @JvmStatic
    fun measureViewHeight(view: View): Int {
        try {
            // `getDeclaredMethod` only finds `onMeasure` if the view's runtime class declares it
            // itself; otherwise it throws, and the method returns -1.
            val m = view.javaClass.getDeclaredMethod("onMeasure", Integer.TYPE, Integer.TYPE)
            m.isAccessible = true
            // AT_MOST with the current width and UNSPECIFIED height give the height the content
            // wants at this width.
            m.invoke(view,
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            return view.measuredHeight
        } catch (e: Exception) {
            return -1
        }

    }

    fun expandOrCollapse(mViewCollapsibleInput: View, mCollapseTargetHeight: Int) {

        // This may be MATCH_PARENT or WRAP_CONTENT, both negative, so such views always take the
        // expand branch.
        val initialHeight = mViewCollapsibleInput.layoutParams.height

        if (initialHeight <= mCollapseTargetHeight)
            // Resolves to the overload with a block, which animates from the current height up to
            // the measured height.
            expand(mViewCollapsibleInput, initialHeight, null)
        else
            collapse(mViewCollapsibleInput, mCollapseTargetHeight, null)
    }

    @JvmStatic
    fun collapse(mViewCollapsibleInput: View, mCollapseTargetHeight: Int, listener: Animation.AnimationListener?) {
        val initialHeight = mViewCollapsibleInput.height
        val collapsAnim = ExpandAnimation(mViewCollapsibleInput, initialHeight, mCollapseTargetHeight)
        collapsAnim.withInterpolator(AccelerateDecelerateInterpolator())
        collapsAnim.withListener(listener)
        mViewCollapsibleInput.startAnimation(collapsAnim)
        mViewCollapsibleInput.requestLayout()
    }

    fun expand(mViewCollapsibleInput: View, heightFrom: Int, heightTo: Int, block: (ExpandAnimation.() -> Unit)? = null) {
        val expandAnim = ExpandAnimation(mViewCollapsibleInput, heightFrom, heightTo)
        expandAnim.withInterpolator(AccelerateDecelerateInterpolator())
        block?.invoke(expandAnim)
        // The start height is set before the animation starts, so the first frame does not show
        // the old height.
        mViewCollapsibleInput.layoutParams.height = heightFrom
        mViewCollapsibleInput.startAnimation(expandAnim)
        mViewCollapsibleInput.requestLayout()
    }

    @JvmStatic
    fun expand(viewCollapsibleInput: View, heightTo: Int, block: (ExpandAnimation.() -> Unit)? = null) {
        val targetHeight = measureViewHeight(viewCollapsibleInput)
        // This also stops when measuring failed (-1), and when the view is already at least as
        // tall as its content.
        if (targetHeight <= heightTo) return

        viewCollapsibleInput.layoutParams.height = heightTo
        val expandAnim = ExpandAnimation(viewCollapsibleInput, heightTo, targetHeight)
        expandAnim.withInterpolator(AccelerateDecelerateInterpolator())
        block?.invoke(expandAnim)
        viewCollapsibleInput.startAnimation(expandAnim)
        viewCollapsibleInput.requestLayout()
    }

    @JvmStatic
    fun pulse(view: View, scale: Float, duration: Int) {
        val pulseSet = AnimatorSet()

        // The keyframes 1 → scale → 1 make the grow and shrink together take the whole `duration`
        // in milliseconds.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale, 1.0f)

        pulseSet.play(scaleX).with(scaleY)
        pulseSet.interpolator = DecelerateInterpolator(2.0f)
        pulseSet.setDuration(duration.toLong()).start()
    }

    fun minimizeMaximize(view: View, action: () -> Unit) {
        // `action` runs while the view is scaled to 0 and therefore invisible, between two 150 ms
        // halves.
        minimizeAnimation(view).withEndAction {
            action()
            maximizeAnimation(view).start()
        }.start()
    }

    fun minimizeAnimation(view: View): ViewPropertyAnimator = view.animate()
            .scaleY(0f).scaleX(0f)
            .setDuration(APPEAR_DURATION)
            .setInterpolator(DecelerateInterpolator())

    fun maximizeAnimation(view: View): ViewPropertyAnimator = view.animate()
            .scaleY(1f).scaleX(1f)
            .setDuration(APPEAR_DURATION)
            .setInterpolator(DecelerateInterpolator())

    fun viewEnter(view: View, fromX: Float = 0f, fromY: Float = 0f, fromAlpha: Float = 0f): ViewPropertyAnimator {
        // The start values are applied at once; the returned animator begins on its own at the
        // next frame, so callers can still add a duration or listener.
        view.translationX = fromX
        view.translationY = fromY
        view.alpha = fromAlpha
        return view.animate()
                .translationX(0f)
                .translationY(0f)
                .alpha(1f)
    }

    /**
     * The length of each half of the minimize/maximize scale animation, in milliseconds.
     */
    private const val APPEAR_DURATION: Long = 150
}
