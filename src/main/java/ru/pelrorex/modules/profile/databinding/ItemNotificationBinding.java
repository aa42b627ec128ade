/*
 * Holds typed references to the six views of the notification item layout, found by ID. inflate
 * adds the layout's views straight into the given parent and binds against it, so the parent is
 * the root. bind looks up each view in turn and fails on the first one that is missing.
 */
package ru.pelrorex.modules.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pelrorex.modules.profile.R;

public final class ItemNotificationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    private ItemNotificationBinding(@NonNull View rootView, @NonNull ImageView avatar,
            @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView text,
            @NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.icon = icon;
        this.subtitle = subtitle;
        this.text = text;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view given to bind, which for inflate is the parent.
        return rootView;
    }

    /**
     * The layout is a merge: its views are added to parent, which becomes the root.
     */
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.item_notification, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it names the view that is missing.
        int id;
        // The labelled block lets each lookup jump to one shared error path. The checks run in the
        // order avatar, icon, subtitle, text, time, title.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all six views were found.
            return new ItemNotificationBinding(rootView, avatar, icon, subtitle, text, time, title);
        }
        // Turns the ID into its resource name, so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
