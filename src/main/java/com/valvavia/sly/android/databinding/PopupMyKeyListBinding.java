/*
 * Binds the popup_my_key_list layout, a LinearLayout root that holds an add-key text, a close
 * image and a recycler view, to typed fields. inflate builds the tree and passes its root to bind.
 * bind finds the three children by id and builds the binding only if all of them are present;
 * otherwise it throws with the missing id's name.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupMyKeyListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView addKeyTv;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Assigns the root and the three children as given; bind is where their presence is checked.
     */
    public PopupMyKeyListBinding(@NonNull LinearLayout rootView, @NonNull TextView addKeyTv,
            @NonNull ImageView closeImg, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.addKeyTv = addKeyTv;
        this.closeImg = closeImg;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMyKeyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMyKeyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens separately when
        // requested, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.popup_my_key_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupMyKeyListBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the error.
        int id;
        // Lookup order is add_key_tv, close_img, recycler_view, so a layout lacking both close_img
        // and recycler_view reports close_img.
        missingId: {
            id = R.id.add_key_tv;
            TextView addKeyTv = ViewBindings.findChildViewById(rootView, id);
            if (addKeyTv == null) {
                break missingId;
            }

            id = R.id.close_img;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws after all three lookups have
            // succeeded.
            return new PopupMyKeyListBinding((LinearLayout) rootView, addKeyTv, closeImg,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
