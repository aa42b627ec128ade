/*
 * Suspend contract for the comment backend: listing comments in a chosen order, posting, editing,
 * rating, and keeping per-user blacklists of author ids. Callers run these calls from
 * lifecycleScope coroutines.
 */
package ru.pelrorex.modules.comments.api

import ru.pelrorex.modules.comments.api.params.CommentsOrder
import ru.pelrorex.modules.comments.ui.items.CommentItem
import ru.pelrorex.modules.core.api.params.DocType

interface CommentsApi {
    suspend fun getComments(type: DocType, objectId: Long, order: CommentsOrder): List<CommentItem>

    suspend fun addComment(type: DocType, objectId: Long, userId: Long, userName: String, text: String, replyToId: Long): CommentItem

    suspend fun editComment(commentId: Long, userId: Long, text: String): CommentItem

    /** Null when the user may not rate this comment (own comment or rated already). */
    suspend fun rateUp(commentId: Long, userId: Long): CommentItem?

    suspend fun getBlacklist(userId: Long): Set<Long>

    /**
     * true adds authorId to userId's blacklist and false removes it. CommentsFragment passes the
     * opposite of the author's current membership.
     */
    suspend fun setBlacklisted(userId: Long, authorId: Long, blacklisted: Boolean)
}
