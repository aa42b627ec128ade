/*
 * Wraps add_status_view, whose root must be a FrameLayout, and exposes the ImageView with id icon.
 * inflate creates the tree without attaching it, adds it to the parent if asked, then delegates to
 * bind. bind finds icon, casts the root and builds the binding.
 */
package ru.pelrorex.modules.statuses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pelrorex.modules.statuses.R;

public final class AddStatusViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView icon;

    private AddStatusViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddStatusViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_status_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddStatusViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If icon is absent, control leaves the block and the NullPointerException below names
            // the id by its resource name; a root that is not a FrameLayout fails the cast
            // instead.
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            return new AddStatusViewBinding((FrameLayout) rootView, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
