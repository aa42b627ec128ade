// Stand-in for the app's backend server: status feeds by type and tag, publishing a status.
package ru.pelrorex.stubs

import ru.pelrorex.modules.statuses.api.Status
import ru.pelrorex.modules.statuses.api.StatusType
import ru.pelrorex.modules.statuses.api.StatusesApi

/**
 * Serves statuses from an in-memory list seeded with four entries, newest first; published
 * statuses get tag 0 and are never top.
 */
class StatusesBackend : StatusesApi {
    private class Entry(val status: Status, val tagId: Long, val top: Boolean)

    private val entries = mutableListOf<Entry>()

    init {
        add(101, "Anna", "What a match tonight!", 1, true)
        add(102, "Boris", "Who takes the derby?", 1, false)
        add(103, "Clara", "New season, new hopes", 2, true)
        add(101, "Anna", "Transfer news is coming", 2, false)
    }

    private fun add(authorId: Long, author: String, text: String, tagId: Long, top: Boolean): Status {
        val status = Status(entries.size + 1L, authorId, author, text, System.currentTimeMillis())
        entries += Entry(status, tagId, top)
        return status
    }

    @Synchronized
    override fun statuses(type: StatusType, tagId: Long, userId: Long) = entries.asReversed().filter {
        (tagId <= 0 || it.tagId == tagId) && when (type) {
            StatusType.MY -> it.status.authorId == userId
            StatusType.TOP, StatusType.MAIN_TAG -> it.top
            StatusType.NEW, StatusType.NEW_TAG -> true
            StatusType.UNDEFINED -> false
        }
    }.map { it.status }

    @Synchronized
    override fun publish(userId: Long, author: String, text: String) = add(userId, author, text, 0, false)
}
