/*
 * View binding for one item of a teams list: a card, a logo, a checkmark, a flag container and a
 * name text. inflate() creates the item from R.layout.item_tour_teams and hands the root to
 * bind(). bind() then looks up each view by ID in a fixed order and builds the binding only if all
 * five are present. If one is missing, the lookup stops at that view and a NullPointerException
 * reports its resource name.
 */
package ru.pelrorex.modules.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.pelrorex.modules.tour.R;

public final class ItemTourTeamsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LinearLayout teamFlag;

    @NonNull
    public final TextView teamName;

    /**
     * Private, so instances come only from bind, directly or through inflate.
     */
    private ItemTourTeamsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView checkmark, @NonNull ImageView logo,
            @NonNull LinearLayout teamFlag, @NonNull TextView teamName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.checkmark = checkmark;
        this.logo = logo;
        this.teamFlag = teamFlag;
        this.teamName = teamName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTourTeamsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent supply layout params to the new root
        // without adding it yet. Adding is left to the explicit step below.
        View root = inflater.inflate(R.layout.item_tour_teams, parent, false);
        if (attachToParent) {
            // Only when asked. List adapters usually pass false because the list attaches item
            // views itself.
            parent.addView(root);
        }
        // The same checks apply to freshly inflated views, so a layout lacking one of the IDs
        // fails here.
        return bind(root);
    }

    @NonNull
    public static ItemTourTeamsBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves this block with id set to the failed lookup. Only a full run reaches
        // the return.
        missingId: {
            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.checkmark;
            ImageView checkmark = rootView.findViewById(id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.team_flag;
            LinearLayout teamFlag = rootView.findViewById(id);
            if (teamFlag == null) {
                break missingId;
            }

            id = R.id.team_name;
            TextView teamName = rootView.findViewById(id);
            if (teamName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemTourTeamsBinding((ConstraintLayout) rootView, cardView, checkmark, logo,
                teamFlag, teamName);
        }
        // Converts the numeric ID to its resource name so the error message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
