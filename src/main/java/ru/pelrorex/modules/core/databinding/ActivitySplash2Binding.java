/*
 * Binds an already inflated splash layout that has a FrameLayout root and five required child
 * views: a splash frame, an owner logo, a debug loading text, a transparent view and a
 * ZeroDataView. Only bind is offered, so callers inflate the layout themselves and pass its root
 * in.
 */
package ru.pelrorex.modules.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.view.ZeroDataView;

public final class ActivitySplash2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameSplash;

    @NonNull
    public final ImageView logoOwner;

    @NonNull
    public final TextView textLoadingDebug;

    @NonNull
    public final View transparentView;

    @NonNull
    public final ZeroDataView zeroData;

    private ActivitySplash2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameSplash,
            @NonNull ImageView logoOwner, @NonNull TextView textLoadingDebug,
            @NonNull View transparentView, @NonNull ZeroDataView zeroData) {
        this.rootView = rootView;
        this.frameSplash = frameSplash;
        this.logoOwner = logoOwner;
        this.textLoadingDebug = textLoadingDebug;
        this.transparentView = transparentView;
        this.zeroData = zeroData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplash2Binding bind(@NonNull View rootView) {
        int id;
        // Views are looked up in field order, and the first one not found ends the search. If
        // logoOwner is absent, id holds R.id.logoOwner and the last three views are never looked
        // up.
        missingId: {
            id = R.id.frameSplash;
            // findViewById checks the root and its descendants. A view that has the id but is of
            // another type fails the generic cast with ClassCastException.
            FrameLayout frameSplash = rootView.findViewById(id);
            if (frameSplash == null) {
                break missingId;
            }

            id = R.id.logoOwner;
            ImageView logoOwner = rootView.findViewById(id);
            if (logoOwner == null) {
                break missingId;
            }

            id = R.id.textLoadingDebug;
            TextView textLoadingDebug = rootView.findViewById(id);
            if (textLoadingDebug == null) {
                break missingId;
            }

            id = R.id.transparentView;
            View transparentView = rootView.findViewById(id);
            if (transparentView == null) {
                break missingId;
            }

            id = R.id.zeroData;
            ZeroDataView zeroData = rootView.findViewById(id);
            if (zeroData == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a FrameLayout.
            return new ActivitySplash2Binding((FrameLayout) rootView, frameSplash, logoOwner,
                textLoadingDebug, transparentView, zeroData);
        }
        // The error names the missing view by its resource name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
