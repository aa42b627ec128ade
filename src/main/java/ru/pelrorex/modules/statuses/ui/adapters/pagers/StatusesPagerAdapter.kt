/*
 * Feeds a ViewPager2 with a fixed set of status list pages that are chosen by position rather than
 * stored in a list. The page count checks isUserAuthorized each time it is asked, so the MY page
 * at position 2 appears only for an authorized user. Positions map to tag types when tagId is
 * positive and to general types otherwise.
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

class StatusesPagerAdapter(
    fragment: Fragment,
    private val authManager: AuthManager,
    private val tagId: Long
) : FragmentStateAdapter(fragment) {
    private val context: Context = fragment.requireContext()

    override fun createFragment(position: Int): Fragment {
        val type = getStatusType(position)
        val title = Screens.getStatusesListScreenName(type)
        if (tagId > 0) {
            return StatusesListFragment.newInstance(type.name, tagId, title)
        }
        return StatusesListFragment.newInstance(type, title, false)
    }

    fun getStatusType(position: Int): StatusType {
        // Example: tagId 5 maps positions 0, 1, 2 to MAIN_TAG, NEW_TAG, MY; tagId 0 maps them to
        // TOP, NEW, MY; any other position gives UNDEFINED.
        return if (tagId > 0) {
            when (position) {
                0 -> StatusType.MAIN_TAG
                1 -> StatusType.NEW_TAG
                2 -> StatusType.MY
                else -> StatusType.UNDEFINED
            }
        } else when (position) {
            0 -> StatusType.TOP
            1 -> StatusType.NEW
            2 -> StatusType.MY
            else -> StatusType.UNDEFINED
        }
    }

    override fun getItemCount(): Int {
        return if (authManager.isUserAuthorized) 3 else 2
    }

    /**
     * Titles depend only on position, so the tag and general layouts show the same three tab
     * titles.
     */
    fun getPageTitle(position: Int): CharSequence? {
        val title = when (position) {
            0 -> R.string.tab_handpicked
            1 -> R.string.tab_all
            2 -> R.string.tab_subscriptions
            else -> 0
        }
        return context.getString(title)
    }
}
