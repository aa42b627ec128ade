/*
 * Shows status lists as swipeable pages under a tab strip for one tag id, and remembers which tab
 * was last chosen. The fragment is retained, so the adapter built in onCreate outlives each view:
 * every new view binds it to its pager, and onDestroyView detaches it again. The tab index is read
 * from preferences on create and written back on every tab selection. It is also used to send an
 * analytics screen event on each selection and on resume. Authorization changes refresh the
 * adapter's pages.
 */
package ru.pelrorex.modules.statuses.ui.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import ru.pelrorex.modules.core.databinding.FragmentPager2WithTabsBinding
import ru.pelrorex.modules.core.di.Injector
import ru.pelrorex.modules.core.ui.fragments.BaseFragment
import ru.pelrorex.modules.core.ui.fragments.CanBeSection
import ru.pelrorex.modules.core.util.OnTabSelectedListenerAdapter
import ru.pelrorex.modules.statuses.R
import ru.pelrorex.modules.statuses.analytics.Screens
import ru.pelrorex.modules.statuses.api.StatusType
import ru.pelrorex.modules.statuses.di.components.StatusesComponent
import ru.pelrorex.modules.statuses.ui.adapters.pagers.StatusesPagerAdapter

class StatusTabsFragment : BaseFragment(R.layout.fragment_pager2_with_tabs), CanBeSection {

    private val binding by viewBinding<FragmentPager2WithTabsBinding>()

    private lateinit var pagerAdapter: StatusesPagerAdapter
    /**
     * Index of the current tab, kept in range of the adapter's page count and mirrored to the
     * preferences key "selected_tab_index_statuses".
     */
    private var selectedItem: Int = 0
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var tagId: Long = 0

    override val titleRes: Int get() = R.string.sidebar_rightnow
    /**
     * With arguments but no "is_section" key this is true; with no arguments at all it is false.
     */
    override val isSection get() = arguments?.getBoolean("is_section", true) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tagId = arguments?.getLong("tag_id") ?: 0
        retainInstance = true
        pagerAdapter = StatusesPagerAdapter(this, authManager, tagId)
        selectedItem = preferences.adapter.get("selected_tab_index_statuses", 0)
        // A stored index may be out of range for this adapter, for example 5 when there are 3
        // pages, so it falls back to the first tab.
        if (selectedItem >= pagerAdapter.itemCount) selectedItem = 0
        // The subscription ends with the fragment rather than with a view, matching the adapter's
        // lifetime.
        authManager.onAuthorizationStateChanged()
            .compose(unsubscribeOnDestroy())
            .subscribe { pagerAdapter.notifyDataSetChanged() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate clears its binding only after the old view is gone, which for this retained
        // fragment can be after the new view is created, so this view is bound here.
        val binding = FragmentPager2WithTabsBinding.bind(view)
        toolbarActivity.allowToolbarScroll()
        toolbarActivity.restrictElevation()

        binding.pager.offscreenPageLimit = 3
        redrawTabs(binding.tabs, resources.configuration.orientation)

        // The retained adapter keeps its pages, so the pager restores no saved state into it.
        binding.pager.isSaveEnabled = false
        binding.pager.adapter = pagerAdapter

        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.setText(pagerAdapter.getPageTitle(position))
        }.attach()

        // Called after the mediator is attached so that the tab strip follows the restored page.
        binding.pager.setCurrentItem(selectedItem)

        // Registered after the restore above, so this listener handles the selections that come
        // after it.
        binding.tabs.addOnTabSelectedListener(object : OnTabSelectedListenerAdapter() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                toolbarActivity.showToolbar()
                selectedItem = tab.position
                preferences.adapter.put("selected_tab_index_statuses", selectedItem)
                trackCurrentPage()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        trackCurrentPage()
    }

    /**
     * Tag-based status types are tracked under a screen name built from tagId; every other type is
     * tracked under a name built from the type itself.
     */
    private fun trackCurrentPage() {
        val statusType = pagerAdapter.getStatusType(selectedItem)
        val screen = when (statusType) {
            StatusType.MAIN_TAG, StatusType.NEW_TAG -> Screens.getTagStatusesListScreenName(tagId)
            else -> Screens.getStatusesListScreenName(statusType)
        }
        analytics.trackScreenStart(screen)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Tabs are laid out again for the new orientation, just as onViewCreated does for the
        // first layout.
        redrawTabs(binding.tabs, newConfig.orientation)
    }

    override fun onDestroyView() {
        // The retained adapter is released from this view's pager so the next view can take it.
        FragmentPager2WithTabsBinding.bind(requireView()).pager.adapter = null
        super.onDestroyView()
    }

    override fun inject(injector: Injector) {
        injector.component<StatusesComponent>().inject(this)
    }

    companion object {

        /**
         * The arguments set here are read back in onCreate and by isSection.
         */
        fun newInstance(tagId: Long, isSection: Boolean): StatusTabsFragment {
            return StatusTabsFragment().apply {
                arguments = Bundle().also {
                    it.putLong("tag_id", tagId)
                    it.putBoolean("is_section", isSection)
                }
            }
        }
    }
}
