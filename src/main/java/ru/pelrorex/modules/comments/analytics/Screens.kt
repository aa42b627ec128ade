/*
 * Builds analytics screen names from the doc type name and object id. Comment pages also include
 * the lowercased name of the CommentsTab at that position.
 */
package ru.pelrorex.modules.comments.analytics

import ru.pelrorex.modules.comments.ui.util.CommentsTab
import ru.pelrorex.modules.core.api.params.DocType

object Screens {
    fun getCommentsPage(docType: DocType, objectId: Long, tab: Int) =
        "comments_${docType.typeName}_${objectId}_${CommentsTab.byPosition(tab).name.lowercase()}"

    fun getNewCommentScreen(docType: DocType, objectId: Long) = "new_comment_${docType.typeName}_$objectId"
}
