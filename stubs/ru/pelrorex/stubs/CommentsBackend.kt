// Stand-in for the app's backend server: comments of an object (list by order, add, reply, edit, rate up) and users' blacklists.
// It starts with two comments on status 1 of StatusesBackend.
package ru.pelrorex.stubs

import ru.pelrorex.modules.comments.api.CommentsApi
import ru.pelrorex.modules.comments.api.params.CommentsOrder
import ru.pelrorex.modules.comments.ui.items.CommentItem
import ru.pelrorex.modules.core.api.params.DocType

class CommentsBackend : CommentsApi {
    private class Comment(
        val id: Long, val type: DocType, val objectId: Long, val parentId: Long,
        val userId: Long, val userName: String, var text: String
    ) {
        val ratedBy = mutableSetOf<Long>()
    }

    private val comments = mutableListOf<Comment>()
    private val blacklists = mutableMapOf<Long, MutableSet<Long>>()

    /**
     * All comments and blacklists live only in this object, so each new instance starts again from
     * just these two seeded comments and keeps nothing added earlier; a server's data outlives any
     * one client.
     */
    init {
        val first = add(DocType.STATUS, 1, 0, 9001, "Alex", "What a game!")
        add(DocType.STATUS, 1, first.id, 9002, "Maria", "Agreed, a great one")
    }

    private fun add(type: DocType, objectId: Long, parentId: Long, userId: Long, userName: String, text: String) =
        Comment(comments.size + 1L, type, objectId, parentId, userId, userName, text).also { comments += it }

    private fun Comment.toItem() =
        CommentItem(id, userId, userName, text, comments.find { it.id == parentId }?.userName, ratedBy.size)

    private fun find(id: Long) = comments.first { it.id == id }

    override suspend fun getComments(type: DocType, objectId: Long, order: CommentsOrder): List<CommentItem> {
        val newest = comments.filter { it.type == type && it.objectId == objectId }.reversed()
        return when (order) {
            CommentsOrder.NEW -> newest
            CommentsOrder.OLD -> newest.reversed()
            CommentsOrder.POPULAR -> newest.sortedByDescending { it.ratedBy.size }
            CommentsOrder.DISCUSSED -> newest.sortedByDescending { c -> comments.count { it.parentId == c.id } }
        }.map { it.toItem() }
    }

    override suspend fun addComment(type: DocType, objectId: Long, userId: Long, userName: String, text: String, replyToId: Long) =
        add(type, objectId, replyToId, userId, userName, text).toItem()

    override suspend fun editComment(commentId: Long, userId: Long, text: String): CommentItem {
        val comment = find(commentId)
        require(comment.userId == userId) { "Not the author" }
        comment.text = text
        return comment.toItem()
    }

    override suspend fun rateUp(commentId: Long, userId: Long): CommentItem? {
        val comment = find(commentId)
        return if (comment.userId != userId && comment.ratedBy.add(userId)) comment.toItem() else null
    }

    override suspend fun getBlacklist(userId: Long): Set<Long> = blacklists[userId].orEmpty().toSet()

    override suspend fun setBlacklisted(userId: Long, authorId: Long, blacklisted: Boolean) {
        val list = blacklists.getOrPut(userId) { mutableSetOf() }
        if (blacklisted) list += authorId else list -= authorId
    }
}
