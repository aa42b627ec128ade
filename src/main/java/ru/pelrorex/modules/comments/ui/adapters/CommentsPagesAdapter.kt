/*
 * Creates one CommentsFragment per CommentsTab. Each fragment gets a copy of the given extras plus
 * its page position, which it turns into its tab and starting order.
 */
package ru.pelrorex.modules.comments.ui.adapters

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.pelrorex.modules.comments.ui.fragments.CommentsFragment
import ru.pelrorex.modules.comments.ui.util.CommentsTab

class CommentsPagesAdapter(activity: FragmentActivity, private val extras: Bundle?) : FragmentStateAdapter(activity) {

    override fun getItemCount() = CommentsTab.values().size

    override fun createFragment(position: Int) = CommentsFragment().apply {
        arguments = Bundle(extras).apply { putInt("extra_tab_position", position) }
    }
}
