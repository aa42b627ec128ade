/*
 * Tabs of the comments screen, each pairing a title string resource with a CommentsOrder value.
 */
package ru.pelrorex.modules.comments.ui.util

import ru.pelrorex.modules.comments.R
import ru.pelrorex.modules.comments.api.params.CommentsOrder

enum class CommentsTab(val nameRes: Int, val order: CommentsOrder) {
    NEW(R.string.comments_tab_new, CommentsOrder.NEW),
    POPULAR(R.string.comments_tab_popular, CommentsOrder.POPULAR),
    DISCUSSED(R.string.comments_tab_discussed, CommentsOrder.DISCUSSED);

    companion object {
        /**
         * Position indexes declaration order: 0 is NEW, 1 POPULAR, 2 DISCUSSED; any other position
         * throws.
         */
        fun byPosition(position: Int) = values()[position]
    }
}
