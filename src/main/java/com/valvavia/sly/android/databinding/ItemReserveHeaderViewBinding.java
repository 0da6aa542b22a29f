/*
 * Binds a reserve-list header: a name text and a RecyclerView inside a LinearLayout root. inflate
 * creates the layout and passes it to bind. bind finds item_name and then recycler_view, and
 * throws naming whichever is missing first.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * item_reserve_header_view.xml
 */
public final class ItemReserveHeaderViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView itemName;

    /**
     * Found under recycler_view; nothing here sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public ItemReserveHeaderViewBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView itemName,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.itemName = itemName;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemReserveHeaderViewBinding bind(@NonNull View view) {
        // If item_name is absent the first check fails with viewId still item_name; if only
        // recycler_view is absent, viewId has moved on and the message names recycler_view.
        int viewId = R.id.item_name;
        TextView itemName = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (itemName != null) {
            viewId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
            if (recyclerView != null) {

                return new ItemReserveHeaderViewBinding((LinearLayout) view, itemName, recyclerView);
            }
        }

        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemReserveHeaderViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind receives the header view itself; parent, when given, still
        // supplies layout parameters, and it must be non-null for the attach below.
        View view = inflater.inflate(R.layout.item_reserve_header_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemReserveHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
