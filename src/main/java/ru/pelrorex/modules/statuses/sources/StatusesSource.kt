/*
 * Keeps status lists from StatusesApi in a map for five minutes, keyed by type, tag and viewer.
 * All three methods are synchronized on the instance, which guards the map. publish empties the
 * whole cache after the API call returns, so the next load fetches again.
 */
package ru.pelrorex.modules.statuses.sources

import android.os.SystemClock
import ru.pelrorex.modules.core.auth.AuthManager
import ru.pelrorex.modules.statuses.api.Status
import ru.pelrorex.modules.statuses.api.StatusType
import ru.pelrorex.modules.statuses.api.StatusesApi

class StatusesSource(private val api: StatusesApi, private val authManager: AuthManager) {
    private class Page(val statuses: List<Status>, val loadedAt: Long)

    private val cache = HashMap<String, Page>()

    @Synchronized
    fun clearExpiredCache() {
        val now = SystemClock.elapsedRealtime()
        cache.values.removeAll { now - it.loadedAt >= CACHE_LIFETIME_MS }
    }

    @Synchronized
    fun load(type: StatusType, tagId: Long): List<Status> {
        clearExpiredCache()
        // Signed-out viewers fall back to user id 0, so they share one cache entry per type and
        // tag.
        val userId = if (authManager.isUserAuthorized) authManager.user.id else 0
        return cache.getOrPut("$type/$tagId/$userId") {
            Page(api.statuses(type, tagId, userId), SystemClock.elapsedRealtime())
        }.statuses
    }

    @Synchronized
    fun publish(text: String): Status {
        val user = authManager.user
        return api.publish(user.id, user.name, text).also { cache.clear() }
    }

    companion object {
        const val CACHE_LIFETIME_MS = 5 * 60_000L
    }
}
