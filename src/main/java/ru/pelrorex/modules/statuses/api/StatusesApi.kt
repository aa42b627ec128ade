/*
 * Defines the status list item and the backend calls that fetch filtered statuses or publish one.
 */
package ru.pelrorex.modules.statuses.api

import ru.pelrorex.modules.core.ui.items.Item

data class Status(val id: Long, val authorId: Long, val author: String, val text: String, val time: Long) : Item

interface StatusesApi {
    fun statuses(type: StatusType, tagId: Long, userId: Long): List<Status>
    fun publish(userId: Long, author: String, text: String): Status
}
