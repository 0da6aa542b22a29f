/*
 * Wraps the item_view_shop_header_sub layout, whose root is itself a TextView with no children to
 * look up. Inflate builds it and passes it to bind, which only checks for null and casts, so
 * rootView and label refer to the same TextView.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class ItemViewShopHeaderSubBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    /**
     * The same object as rootView; bind sets both from the one root view.
     */
    @NonNull
    public final TextView label;

    public ItemViewShopHeaderSubBinding(@NonNull TextView rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewShopHeaderSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewShopHeaderSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the TextView root comes back; with attachToParent
        // true, the parent must be non-null.
        View root = inflater.inflate(R.layout.item_view_shop_header_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewShopHeaderSubBinding bind(@NonNull View rootView) {
        // There are no child lookups, so null is the only missing-view case; it is reported with
        // the parameter name rather than a resource id.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than TextView throws ClassCastException here.
        TextView label = (TextView) rootView;
        return new ItemViewShopHeaderSubBinding((TextView) rootView, label);
    }
}
