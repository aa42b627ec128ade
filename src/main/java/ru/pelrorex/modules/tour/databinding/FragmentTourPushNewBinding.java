/*
 * Typed view holder for a layout with a toolbar, a list and a button inside a container. bind()
 * finds each of its four views by ID in order, and the first missing view aborts it with a
 * NullPointerException that names that view's resource. Instances are built only through bind, on
 * a root the caller has already inflated.
 */
package ru.pelrorex.modules.tour.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.pelrorex.modules.tour.R;

public final class FragmentTourPushNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout buttonContainer;

    @NonNull
    public final Button buttonNext;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so a binding exists only after bind has found all four views.
     */
    private FragmentTourPushNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout buttonContainer, @NonNull Button buttonNext,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.buttonNext = buttonNext;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTourPushNewBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block by break skips the return. id then still holds the failed
        // lookup's ID, which the exception message reports.
        missingId: {
            id = R.id.button_container;
            FrameLayout buttonContainer = rootView.findViewById(id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.button_next;
            Button buttonNext = rootView.findViewById(id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Casts the root, so the layout must have a ConstraintLayout at its top; otherwise
            // this throws ClassCastException.
            return new FragmentTourPushNewBinding((ConstraintLayout) rootView, buttonContainer,
                buttonNext, recyclerView, toolbar);
        }
        // Resolves the numeric ID to its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
