/*
 * Checks the lifecycle and string helpers. doWhenStarted waits until the lifecycle reaches started
 * and runs at once when it is already there. getIfNotEmpty turns null and "" into null.
 * StatusType.getByName matches the exact constant name and otherwise returns UNDEFINED.
 */
package ru.pelrorex.modules.core.util

import androidx.activity.ComponentActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import ru.pelrorex.modules.statuses.api.StatusType

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {

    @Test
    fun doWhenStartedRunsOnceWhenStarted() {
        var runs = 0
        val controller = buildActivity(ComponentActivity::class.java).create()
        val lifecycle = controller.get().lifecycle
        lifecycle.doWhenStarted { runs++ }
        assertEquals(0, runs)
        controller.start().resume()
        // The deferred block runs once on start, and resume does not run it again.
        assertEquals(1, runs)
        lifecycle.doWhenStarted { runs++ }
        assertEquals(2, runs)
    }

    @Test
    fun getIfNotEmptyAndStatusTypeByName() {
        assertNull(null.getIfNotEmpty())
        assertNull("".getIfNotEmpty())
        assertEquals("a", "a".getIfNotEmpty())
        assertEquals(StatusType.NEW_TAG, StatusType.getByName("NEW_TAG"))
        assertEquals(StatusType.UNDEFINED, StatusType.getByName("new"))
    }
}
