/*
 * Gives typed access to the item_view_shop_header layout, whose root is a ConstraintLayout.
 * Inflate builds the tree and hands it to bind, which resolves each child by id in order and
 * throws at the first missing one. The des child is kept as a plain View, so any view class with
 * that id is accepted.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ItemViewShopHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView content;

    /**
     * Typed as View, so bind accepts whatever class the layout uses for des; callers must cast to
     * use anything beyond View methods.
     */
    @NonNull
    public final View des;

    @NonNull
    public final ImageView outfitTypeIcon;

    @NonNull
    public final ImageView tabIndicator;

    public ItemViewShopHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
            @NonNull View des, @NonNull ImageView outfitTypeIcon, @NonNull ImageView tabIndicator) {
        this.rootView = rootView;
        this.content = content;
        this.des = des;
        this.outfitTypeIcon = outfitTypeIcon;
        this.tabIndicator = tabIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewShopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewShopHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that bind receives the layout root, not the parent; with
        // attachToParent true, the parent must be non-null.
        View root = inflater.inflate(R.layout.item_view_shop_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewShopHeaderBinding bind(@NonNull View rootView) {
        // Holds the id being resolved; after a break it still names the missing view.
        int id;
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.des;
            // Being a plain View, this lookup fails only when the id is absent, never on a class
            // mismatch.
            View des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.outfit_type_icon;
            ImageView outfitTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (outfitTypeIcon == null) {
                break missingId;
            }

            id = R.id.tab_indicator;
            ImageView tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ItemViewShopHeaderBinding((ConstraintLayout) rootView, content, des,
                    outfitTypeIcon, tabIndicator);
        }
        // For example, if tab_indicator is missing, the first three lookups succeed, id holds
        // R.id.tab_indicator, and the message ends in id/tab_indicator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
