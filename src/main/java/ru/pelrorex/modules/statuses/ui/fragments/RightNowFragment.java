/*
 * Shows a tabbed pager of status lists, optionally narrowed to one tag, and remembers the last
 * chosen tab in preferences. Because the instance is retained, onCreate builds the adapter and
 * restores the tab once. Each onCreateView then attaches that same adapter to a fresh pager and
 * tab mediator, and onDestroyView detaches it again. Tab selection, resume and the add action all
 * use the current page's screen name for analytics, and adding a status first goes through the
 * login flow.
 */
package ru.pelrorex.modules.statuses.ui.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import javax.inject.Inject;

import ru.pelrorex.modules.core.databinding.FragmentPager2WithTabsBinding;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.ui.fragments.BaseFragment;
import ru.pelrorex.modules.core.ui.view.assist.FabConfig;
import ru.pelrorex.modules.core.util.OnTabSelectedListenerAdapter;
import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.analytics.Screens;
import ru.pelrorex.modules.statuses.di.components.StatusesComponent;
import ru.pelrorex.modules.statuses.sources.StatusesSource;
import ru.pelrorex.modules.statuses.ui.activities.NewStatusActivity;
import ru.pelrorex.modules.statuses.ui.adapters.pagers.RightnowPagerAdapter;
import ru.pelrorex.modules.utils.BundleBuilder;

public class RightNowFragment extends BaseFragment {

    private RightnowPagerAdapter adapter;

    private FragmentPager2WithTabsBinding binding;

    /**
     * Index of the visible tab. It is read from preferences in onCreate, updated and stored on
     * each tab selection, and used to derive the analytics screen name.
     */
    private int selectedTab;

    @Inject StatusesSource statusesSource;

    public static RightNowFragment newInstance() {
        return new RightNowFragment();
    }

    /**
     * Stores the tag under "arg_tag_id". onCreate reads it back and falls back to -1 when no
     * arguments were set, which is the case for the no-argument factory.
     */
    public static RightNowFragment newInstance(long tagId) {
        RightNowFragment fragment = new RightNowFragment();
        BundleBuilder builder = new BundleBuilder();
        builder.withLong("arg_tag_id", tagId);
        fragment.setArguments(builder.build());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the adapter and selectedTab across configuration changes,
        // so this setup is not repeated on rotation.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        statusesSource.clearExpiredCache();

        long tagId = getArguments() != null ? getArguments().getLong("arg_tag_id", -1L) : -1L;
        adapter = new RightnowPagerAdapter(this, authManager, tagId);

        selectedTab = preferences.getAdapter().get("selected_tab_index_statuses", 0);
        // A stored index can be out of range for the current pages. For example, a saved 3 with
        // three pages (0..2) falls back to 0, so setCurrentItem and getStatusesListType get a
        // valid position.
        if (selectedTab >= adapter.getItemCount()) {
            selectedTab = 0;
        }

        // The set of pages depends on authorization, so the adapter refreshes its items on every
        // authorization state change.
        authManager.onAuthorizationStateChanged()
            .compose(unsubscribeOnDestroy())
            .subscribe(state -> adapter.updateItems());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPager2WithTabsBinding.inflate(inflater, container, false);

        getToolbarActivity().allowToolbarScroll();
        getToolbarActivity().restrictElevation();
        // The tab layout depends on orientation, and onConfigurationChanged repeats this call with
        // the new orientation.
        redrawTabs(binding.tabs, getResources().getConfiguration().orientation);

        // The retained adapter keeps its pages, so the pager restores no saved state into it.
        binding.pager.setSaveEnabled(false);
        binding.pager.setAdapter(adapter);
        new TabLayoutMediator(binding.tabs, binding.pager, ((tab, position) -> tab.setText(adapter.getPageTitle(position)))).attach();

        // The tab is restored before the listener is added, so this initial selection is neither
        // stored nor tracked here; onResume reports the page instead.
        binding.pager.setCurrentItem(selectedTab);

        binding.tabs.addOnTabSelectedListener(new OnTabSelectedListenerAdapter() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                getToolbarActivity().showToolbar();
                selectedTab = tab.getPosition();
                preferences.getAdapter().put("selected_tab_index_statuses", selectedTab);
                trackCurrentPage();
            }
        });

        // The FAB and the menu action both lead to addNewStatus.
        getToolbarActivity().setupFab(FabConfig.FAB_ADD, true, () -> addNewStatus());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackCurrentPage();
    }

    private void trackCurrentPage() {
        analytics.trackScreenStart(getScreenName());
    }

    private String getScreenName() {
        return Screens.getStatusesListScreenName(adapter.getStatusesListType(selectedTab));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_statuses_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_status) {
            addNewStatus();
            return true;
        }
        // Other menu items return false so that other handlers can process them.
        return false;
    }

    private void addNewStatus() {
        // The activity starts only when continueAfterLogin emits, and it is given the current
        // page's screen name.
        authManager.continueAfterLogin()
            .compose(unsubscribeOnDestroy())
            .subscribe(id -> NewStatusActivity.startForAdd(getActivity(), getScreenName()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        redrawTabs(binding.tabs, newConfig.orientation);
    }

    @Override
    public void onDestroyView() {
        getToolbarActivity().removeFab();
        // The retained adapter is released from this view's pager so the next view can take it.
        binding.pager.setAdapter(null);
        super.onDestroyView();
        // Clearing the binding after detaching stops the retained instance from holding the
        // destroyed view.
        binding = null;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_statuses_rightnow;
    }

    @Override
    protected void inject(Injector injector) {
        ((StatusesComponent) injector.component()).inject(this);
    }
}
