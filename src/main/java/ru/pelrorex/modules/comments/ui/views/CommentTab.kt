package ru.pelrorex.modules.comments.ui.views

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import ru.pelrorex.modules.comments.R

/** The first tab's view: TabLayout writes the tab's text into it (its id is text1), the icon shows the order. */
class CommentTab(context: Context) : AppCompatTextView(context) {

    var ascending = false
        set(value) {
            field = value
            setCompoundDrawablesWithIntrinsicBounds(0, 0, if (value) R.drawable.ic_comments_order_old else R.drawable.ic_comments_order_new, 0)
        }

    init {
        id = android.R.id.text1
        gravity = Gravity.CENTER
        ascending = false
    }
}
