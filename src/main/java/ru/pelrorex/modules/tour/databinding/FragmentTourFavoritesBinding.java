/*
 * Wraps an already inflated favorites layout, turning view IDs into typed final fields so callers
 * reach each view without their own lookups. bind() looks up every required view in a fixed order
 * inside a labeled block. The first lookup that returns null ends the block, and a
 * NullPointerException naming that resource follows. The view under search_layout is wrapped in
 * its own LayoutTourFavoritesSearchBinding, so its children are reached through that nested
 * object. There is no inflate helper here, so the caller inflates the layout and passes its root
 * to bind.
 */
package ru.pelrorex.modules.tour.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ru.pelrorex.modules.core.ui.view.GridRecyclerView;
import ru.pelrorex.modules.core.ui.view.ProgressView;
import ru.pelrorex.modules.core.ui.view.TouchInterceptFrameLayout;
import ru.pelrorex.modules.tour.R;
import ru.pelrorex.modules.tour.new_tour.ui.view.TourProgressBar;

public final class FragmentTourFavoritesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout buttonContainer;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final ProgressView progressView;

    @NonNull
    public final GridRecyclerView recyclerView;

    /**
     * A nested binding rather than a raw view, built in bind from the view found under
     * search_layout.
     */
    @NonNull
    public final LayoutTourFavoritesSearchBinding searchLayout;

    @NonNull
    public final TouchInterceptFrameLayout searchLayoutContainer;

    @NonNull
    public final TourProgressBar tourProgressBar;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private FragmentTourFavoritesBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout buttonContainer, @NonNull Button buttonSave,
            @NonNull Group contentGroup, @NonNull ProgressView progressView,
            @NonNull GridRecyclerView recyclerView, @NonNull FragmentContainerView searchContainer,
            @NonNull LayoutTourFavoritesSearchBinding searchLayout,
            @NonNull TouchInterceptFrameLayout searchLayoutContainer,
            @NonNull TourProgressBar tourProgressBar) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.buttonSave = buttonSave;
        this.contentGroup = contentGroup;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        this.searchLayoutContainer = searchLayoutContainer;
        this.tourProgressBar = tourProgressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTourFavoritesBinding bind(@NonNull View rootView) {
        // Always set to the ID of the lookup in progress, so after a break it holds the ID of the
        // view that was missing.
        int id;
        // A break anywhere in this block skips the return and falls through to the exception
        // below. The block only finishes normally by returning the binding.
        missingId: {
            id = R.id.button_container;
            FrameLayout buttonContainer = rootView.findViewById(id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = rootView.findViewById(id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.content_group;
            Group contentGroup = rootView.findViewById(id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.progress_view;
            ProgressView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            GridRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked like the others, so bind fails if the layout lacks search_container.
            id = R.id.search_container;
            FragmentContainerView searchContainer = rootView.findViewById(id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.search_layout;
            // Looked up as a plain View because only its binding is kept; the next line wraps it.
            View searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }
            LayoutTourFavoritesSearchBinding binding_searchLayout = LayoutTourFavoritesSearchBinding.bind(searchLayout);

            id = R.id.search_layout_container;
            TouchInterceptFrameLayout searchLayoutContainer = rootView.findViewById(id);
            if (searchLayoutContainer == null) {
                break missingId;
            }

            id = R.id.tour_progress_bar;
            TourProgressBar tourProgressBar = rootView.findViewById(id);
            if (tourProgressBar == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new FragmentTourFavoritesBinding((ConstraintLayout) rootView, buttonContainer,
                buttonSave, contentGroup, progressView, recyclerView, searchContainer,
                binding_searchLayout, searchLayoutContainer, tourProgressBar);
        }
        // getResourceName turns the numeric ID back into its full resource name, so the message
        // shows which view was missing rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
