/*
 * Injection entry points for the comment screens. AppComponent implements them, and each screen
 * reaches it by asking the Injector for this type.
 */
package ru.pelrorex.modules.comments.di.components

import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity
import ru.pelrorex.modules.comments.ui.activities.NewCommentActivity
import ru.pelrorex.modules.comments.ui.fragments.CommentsFragment

interface CommentsComponent {
    fun inject(activity: FeedCommentsActivity)
    fun inject(activity: NewCommentActivity)
    fun inject(fragment: CommentsFragment)
}
