/*
 * Binds a suggestion row: a LinearLayout root with an image and a text view, found by the
 * tag_image and tag_name ids. inflate takes a required parent for layout params and adds the row
 * to it only on request, then bind checks both views and throws, naming the first missing id.
 */
package ru.pelrorex.modules.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pelrorex.modules.core.R;

public final class ItemSuggestionTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tagImage;

    @NonNull
    public final TextView tagName;

    private ItemSuggestionTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView tagImage,
            @NonNull TextView tagName) {
        this.rootView = rootView;
        this.tagImage = tagImage;
        this.tagName = tagName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSuggestionTagBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the row here; the addView below does so only when
        // attachToParent is true, and the root is returned either way.
        View root = inflater.inflate(R.layout.item_suggestion_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSuggestionTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The resource ids tag_image and tag_name map to the camel-case fields tagImage and
            // tagName.
            id = R.id.tag_image;
            ImageView tagImage = rootView.findViewById(id);
            if (tagImage == null) {
                break missingId;
            }

            id = R.id.tag_name;
            TextView tagName = rootView.findViewById(id);
            if (tagName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemSuggestionTagBinding((LinearLayout) rootView, tagImage, tagName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
