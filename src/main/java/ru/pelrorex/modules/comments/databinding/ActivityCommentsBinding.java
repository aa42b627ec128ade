/*
 * View binding for the comments screen. bind() looks up the pager and the tabs under a
 * LinearLayout root and wraps them, or throws an exception that names the first missing view.
 */
package ru.pelrorex.modules.comments.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.pelrorex.modules.comments.R;

public final class ActivityCommentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    private ActivityCommentsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
            @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommentsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends each failed lookup to one shared error path. id still holds the
        // id last tried, so the message names exactly that view.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view passed in is not a LinearLayout.
            return new ActivityCommentsBinding((LinearLayout) rootView, pager, tabs);
        }
        // Converts the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
