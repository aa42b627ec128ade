/*
 * Feeds a ViewPager2 with status list pages whose order is kept in items: MY only for an
 * authorized user, then TOP and NEW. Each page becomes a StatusesListFragment, using the
 * tag-specific factory when tagId is positive. getItemId and containsItem use the StatusType id,
 * so fragments keep their identity when updateItems rebuilds the list.
 */
package ru.pelrorex.modules.statuses.ui.adapters.pagers

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.pelrorex.modules.core.auth.AuthManager
import ru.pelrorex.modules.statuses.R
import ru.pelrorex.modules.statuses.analytics.Screens
import ru.pelrorex.modules.statuses.api.StatusType
import ru.pelrorex.modules.statuses.ui.fragments.StatusesListFragment

class RightnowPagerAdapter(
    fragment: Fragment,
    private val authManager: AuthManager,
    private val tagId: Long,
) : FragmentStateAdapter(fragment) {
    /**
     * The context is captured once at construction, so the fragment must already be attached to a
     * context.
     */
    private val ctx: Context = fragment.requireContext()
    private var items: MutableList<StatusType> = ArrayList()

    init {
        updateItems()
    }

    override fun createFragment(position: Int): Fragment {
        val type = items[position]
        val title = Screens.getStatusesListScreenName(type)

        // A positive tagId selects the tag-filtered factory, which takes the type by name; zero or
        // a negative value uses the general factory.
        return if (tagId > 0) {
            StatusesListFragment.newInstance(type.name, tagId, title)
        } else {
            StatusesListFragment.newInstance(type, title, false)
        }
    }

    /**
     * The pages in items, which follow isUserAuthorized, so updateItems has to run whenever
     * authorization changes.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    fun getPageTitle(position: Int): CharSequence {
        val type = items[position]
        val title = when (type) {
            StatusType.MY -> R.string.title_statuses_my_feed
            StatusType.NEW -> R.string.title_statuses_latest
            StatusType.TOP -> R.string.title_statuses_popular
            else -> 0
        }
        return ctx.getString(title)
    }

    override fun getItemId(position: Int): Long {
        return items[position].id.toLong()
    }

    /**
     * This lets the adapter tell which saved fragments still match a page after updateItems. For
     * example, after logout MY (id 0) is gone, so its fragment is dropped.
     */
    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.id.toLong() == itemId }
    }

    fun getStatusesListType(position: Int): StatusType {
        return items[position]
    }

    /**
     * Example: an authorized user gives MY, TOP, NEW with ids 0, 2, 1; a signed-out user gives
     * TOP, NEW, which moves TOP to position 0.
     */
    fun updateItems() {
        items.clear()

        if (authManager.isUserAuthorized) {
            items.add(StatusType.MY)
        }
        items.add(StatusType.TOP)
        items.add(StatusType.NEW)

        // This makes the pager re-query the item count and ids.
        notifyDataSetChanged()
    }
}
