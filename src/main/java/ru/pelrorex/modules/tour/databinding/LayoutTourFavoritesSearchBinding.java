/*
 * Binds the favourites search layout: bind finds the edit text under a FrameLayout root and keeps
 * both, and fails at once if the view is absent.
 */
package ru.pelrorex.modules.tour.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pelrorex.modules.tour.R;

public final class LayoutTourFavoritesSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText searchEditText;

    private LayoutTourFavoritesSearchBinding(@NonNull FrameLayout rootView,
            @NonNull EditText searchEditText) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTourFavoritesSearchBinding bind(@NonNull View rootView) {
        int id;
        // If the view is missing, control breaks out of this block to the error path below; if it
        // is found, the method returns early.
        missingId: {
            id = R.id.search_edit_text;
            EditText searchEditText = rootView.findViewById(id);
            if (searchEditText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a FrameLayout.
            return new LayoutTourFavoritesSearchBinding((FrameLayout) rootView, searchEditText);
        }
        // The message names the missing view by its resource name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
