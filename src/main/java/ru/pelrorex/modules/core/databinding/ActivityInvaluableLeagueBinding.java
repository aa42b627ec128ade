/*
 * Binds a layout whose root is a FrameLayout holding a button, and the root itself doubles as
 * container. bind looks up each required view and throws, naming the first missing id.
 */
package ru.pelrorex.modules.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pelrorex.modules.core.R;

public final class ActivityInvaluableLeagueBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout container;

    private ActivityInvaluableLeagueBinding(@NonNull FrameLayout rootView, @NonNull Button button,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInvaluableLeagueBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout params from XML are not generated, and the caller
        // must attach the returned root itself.
        return bind(inflater.inflate(R.layout.activity_invaluable_league, null, false));
    }

    @NonNull
    public static ActivityInvaluableLeagueBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out while id still holds the id of the
        // missing view.
        missingId: {
            id = R.id.button;
            Button button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            // container and rootView are the same object; a root that is not a FrameLayout throws
            // ClassCastException here.
            FrameLayout container = (FrameLayout) rootView;
            return new ActivityInvaluableLeagueBinding((FrameLayout) rootView, button, container);
        }
        // getResourceName gives the full name, such as package:id/button, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
