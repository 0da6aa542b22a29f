/*
 * Binds an owned prop item: an animated image sub-layout, a name text and a remaining-count text
 * under a ConstraintLayout root. inflate creates the layout and calls bind. bind fetches the
 * children in order, nests an AnimViewBinding for item_img and throws naming the first missing id.
 * The root appears both as rootLayout and as contentLayout.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * item_props_self.xml
 */
public final class ItemPropsSelfBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AnimViewBinding itemImage;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView remainNumText;

    @NonNull
    public final ConstraintLayout contentLayout;

    public ItemPropsSelfBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AnimViewBinding itemImage,
            @NonNull TextView itemName,
            @NonNull TextView remainNumText,
            @NonNull ConstraintLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.remainNumText = remainNumText;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPropsSelfBinding bind(@NonNull View view) {
        int viewId = R.id.item_img;
        View _itemImage = ViewBindings.findChildViewById(view, viewId);
        if (_itemImage != null) {
            // Wraps the item_img child in a nested binding; the name and remaining-count lookups
            // follow, and a failure there still throws after this nested binding was made.
            AnimViewBinding itemImage = AnimViewBinding.bind(_itemImage);
            viewId = R.id.item_name;
            TextView itemName = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (itemName != null) {
                viewId = R.id.item_remain_num;
                TextView remainNumText = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (remainNumText != null) {
                    // No lookup: the root doubles as the content layout, so both constructor slots
                    // receive the same view.
                    ConstraintLayout contentLayout = (ConstraintLayout) view;

                    return new ItemPropsSelfBinding((ConstraintLayout) view, itemImage, itemName, remainNumText, contentLayout);
                }
            }
        }

        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPropsSelfBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate gets back the item view, which bind needs as its
        // search root; parent then only supplies layout parameters.
        View view = inflater.inflate(R.layout.item_props_self, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemPropsSelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
