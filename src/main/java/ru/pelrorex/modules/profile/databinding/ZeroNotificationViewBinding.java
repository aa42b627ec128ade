/*
 * Wraps a layout whose root is a Button and exposes that root plus the view with id action as
 * typed fields. inflate builds the tree from zero_notification_view and hands it to bind. bind
 * looks up action, casts the root and throws if the lookup fails; call bind directly when the view
 * already exists.
 */
package ru.pelrorex.modules.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pelrorex.modules.profile.R;

public final class ZeroNotificationViewBinding implements ViewBinding {
    @NonNull
    private final Button rootView;

    @NonNull
    public final Button action;

    private ZeroNotificationViewBinding(@NonNull Button rootView, @NonNull Button action) {
        this.rootView = rootView;
        this.action = action;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ZeroNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the parent's layout params but returns the
        // inflated root itself, so bind receives the Button rather than the parent.
        View root = inflater.inflate(R.layout.zero_notification_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZeroNotificationViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action;
            Button action = rootView.findViewById(id);
            if (action == null) {
                break missingId;
            }

            return new ZeroNotificationViewBinding((Button) rootView, action);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
