/*
 * Binds a purchasable prop item: an animated image sub-layout, a price text, a currency-type icon
 * and a name, under a ConstraintLayout root. bind looks up each child in order and wraps the
 * item_img child in its own AnimViewBinding, giving callers a nested binding rather than a plain
 * view. inflate creates the layout and delegates to bind. The root view is stored twice, as
 * rootLayout and contentLayout.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * item_props_buy.xml
 */
public final class ItemPropsBuyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A nested binding built from the child found under item_img, not that view itself.
     */
    @NonNull
    public final AnimViewBinding itemImage;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final AppCompatImageView moneyTypeIcon;

    @NonNull
    public final TextView itemName;

    /**
     * Set by bind to the root view, the same object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    public ItemPropsBuyBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AnimViewBinding itemImage,
            @NonNull TextView moneyText,
            @NonNull AppCompatImageView moneyTypeIcon,
            @NonNull TextView itemName,
            @NonNull ConstraintLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.itemImage = itemImage;
        this.moneyText = moneyText;
        this.moneyTypeIcon = moneyTypeIcon;
        this.itemName = itemName;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPropsBuyBinding bind(@NonNull View view) {
        int viewId = R.id.item_img;
        View _itemImage = ViewBindings.findChildViewById(view, viewId);
        if (_itemImage != null) {
            // The nested binding is created as soon as its child is found, before the remaining
            // children are checked, so it is built even when a later lookup fails and bind throws.
            AnimViewBinding itemImage = AnimViewBinding.bind(_itemImage);
            viewId = R.id.item_money;
            TextView moneyText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (moneyText != null) {
                viewId = R.id.item_money_type;
                AppCompatImageView moneyTypeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, viewId);
                if (moneyTypeIcon != null) {
                    viewId = R.id.item_name;
                    TextView itemName = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (itemName != null) {
                        // The content layout is the root itself rather than a separate child, so
                        // no lookup or null check is needed.
                        ConstraintLayout contentLayout = (ConstraintLayout) view;

                        return new ItemPropsBuyBinding((ConstraintLayout) view, itemImage, moneyText, moneyTypeIcon, itemName, contentLayout);
                    }
                }
            }
        }

        // viewId names the last id looked up, which is the one that was not found.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPropsBuyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so bind receives the new item view itself; with attachToRoot
        // true the inflater would return parent instead.
        View view = inflater.inflate(R.layout.item_props_buy, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemPropsBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
