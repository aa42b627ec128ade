/*
 * Runs StatusesSource against the StatusesBackend stub and the app's auth manager. It checks which
 * statuses each list type and tag returns, and that a loaded page stays cached until
 * CACHE_LIFETIME_MS has passed and clearExpiredCache has run. It also checks that a status
 * published through the source by a signed-in user shows at once in MY and NEW.
 */
package ru.pelrorex.modules.statuses.sources

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelrorex.App
import ru.pelrorex.modules.statuses.api.StatusType
import ru.pelrorex.stubs.StatusesBackend

@RunWith(RobolectricTestRunner::class)
class StatusesSourceTest {
    private val backend = StatusesBackend()
    private val source = StatusesSource(backend, (RuntimeEnvironment.getApplication() as App).component.authManager)

    /**
     * tagId defaults to 0 for list types that take no tag.
     */
    private fun texts(type: StatusType, tagId: Long = 0) = source.load(type, tagId).map { it.text }

    @Test
    fun pagesByTypeAndTagAreCachedForTheirLifetime() {
        assertEquals(listOf("New season, new hopes", "What a match tonight!"), texts(StatusType.TOP))
        assertEquals(listOf("What a match tonight!"), texts(StatusType.MAIN_TAG, 1))
        assertEquals(listOf("Transfer news is coming", "New season, new hopes"), texts(StatusType.NEW_TAG, 2))
        assertEquals(4, texts(StatusType.NEW).size)
        // Publishing straight to the backend bypasses the source, so the cached NEW page still has
        // 4 entries.
        backend.publish(9, "Dan", "Behind the cache")
        assertEquals(4, texts(StatusType.NEW).size)
        // The main looper's clock moves forward by exactly the lifetime, which the test expects to
        // be enough for clearExpiredCache to drop the NEW page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StatusesSource.CACHE_LIFETIME_MS))
        source.clearExpiredCache()
        assertEquals("Behind the cache", texts(StatusType.NEW).first())
    }

    @Test
    fun publishingShowsAtOnceInMyAndNew() {
        assertEquals(emptyList<String>(), texts(StatusType.MY))
        (RuntimeEnvironment.getApplication() as App).component.authManager.signIn().subscribe()
        // Unlike the backend publish above, publishing through the source needs no cache expiry to
        // show up; MY with tag 1 stays empty.
        source.publish("Mine")
        assertEquals(listOf("Mine"), texts(StatusType.MY))
        assertEquals(emptyList<String>(), texts(StatusType.MY, 1))
        assertEquals("Mine", texts(StatusType.NEW).first())
    }
}
