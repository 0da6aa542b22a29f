/*
 * Wraps the item_view_shop layout, whose root is a LinearLayoutCompat holding a RecyclerView and
 * the app's DrawableText widget. Inflate creates the tree and passes it to bind, which finds both
 * children by id and throws if either is missing.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemViewShopBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView outfitList;

    @NonNull
    public final DrawableText outfitTitle;

    public ItemViewShopBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView outfitList, @NonNull DrawableText outfitTitle) {
        this.rootView = rootView;
        this.outfitList = outfitList;
        this.outfitTitle = outfitTitle;
    }

    /**
     * Narrows the return type to LinearLayoutCompat, so callers get the concrete root without
     * casting.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns this layout's root; with
        // attachToParent true, the parent must not be null.
        View root = inflater.inflate(R.layout.item_view_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewShopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list is checked before the title; if both are missing, only outfit_list is
            // reported.
            id = R.id.outfit_list;
            RecyclerView outfitList = ViewBindings.findChildViewById(rootView, id);
            if (outfitList == null) {
                break missingId;
            }

            id = R.id.outfit_title;
            DrawableText outfitTitle = ViewBindings.findChildViewById(rootView, id);
            if (outfitTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another class throws
            // ClassCastException here.
            return new ItemViewShopBinding((LinearLayoutCompat) rootView, outfitList,
                    outfitTitle);
        }
        // Converts the failing id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
