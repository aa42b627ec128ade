/*
 * Tests AnimUtils height and fade animations by stepping a height animation by hand or by
 * advancing the main looper for fades.
 */
package ru.pelrorex.modules.utils.ui.animation

import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.animation.Transformation
import android.widget.TextView
import org.robolectric.RuntimeEnvironment.getApplication
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnimUtilsTest {

    /**
     * Sets the start time to 0 and computes the transformation at the given time, which applies
     * the animation's step to the view; the default of 1000 ms is expected to reach the end.
     */
    private fun View.runAnimationTo(time: Long = 1000) {
        animation.startTime = 0
        animation.getTransformation(time, Transformation())
    }

    @Test
    fun expandGrowsToContentHeight() {
        val view = TextView(getApplication()).apply { text = "1\n2\n3"; layoutParams = LayoutParams(100, 10) }
        AnimUtils.expandOrCollapse(view, 10)
        view.runAnimationTo()
        assertTrue(view.measuredHeight > 10)
        assertEquals(view.measuredHeight, view.layoutParams.height)
    }

    @Test
    fun collapseShrinksFromRenderedHeight() {
        // layout gives a rendered height of 200, which collapse starts from.
        val view = View(getApplication()).apply { layoutParams = LayoutParams(100, 200); layout(0, 0, 100, 200) }
        AnimUtils.collapse(view, 50, null)
        view.runAnimationTo(150)
        // 125 is 200 minus half of the 150 difference, so the collapse is expected to be halfway
        // at 150 ms.
        assertEquals(125, view.layoutParams.height)
        view.runAnimationTo()
        assertEquals(50, view.layoutParams.height)
    }

    @Test
    fun fadePaths() {
        val view = View(getApplication())
        // A null view must not throw.
        AnimUtils.fadeIn(null)
        AnimUtils.fadeOut(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, view.alpha)
        AnimUtils.fadeIn(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, view.alpha)
    }
}
