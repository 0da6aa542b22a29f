/*
 * Inflates R.layout.popup_third_party_action and binds its required children: the cancel and ok
 * images, a content text view and a title image. bind resolves them by id in a fixed order and
 * throws NullPointerException naming the first one not found. Otherwise it builds the holder,
 * whose ConstraintLayout root is exposed twice, as rootView and as layout.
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

/**
 * 第三方操作弹框
 */
public final class PopupThirdPartyActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Always the same object as rootView, because bind casts the one root view for both fields.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView ok;

    /**
     * Typed ImageView, so any title text comes from the image, not from a TextView.
     */
    @NonNull
    public final ImageView title;

    public PopupThirdPartyActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull ImageView cancel, @NonNull TextView content,
            @NonNull ImageView ok, @NonNull ImageView title) {
        this.rootView = rootView;
        this.layout = layout;
        this.cancel = cancel;
        this.content = content;
        this.ok = ok;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupThirdPartyActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupThirdPartyActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the inflated root. Attaching happens in the
        // addView step, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.popup_third_party_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupThirdPartyActionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            // The cast runs before any child lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException before missing children are checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Lookups run cancel, content, ok, title. The first null decides which id the error
            // names: with both ok and title absent, only ok is reported.
            id = R.id.cancel;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.content;
            // The generic lookup is cast to TextView on assignment, so a view of another class at
            // this id throws ClassCastException instead.
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ok;
            ImageView ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.title;
            ImageView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Both rootView and layout receive the same cast root, so changing one's properties
            // changes the other.
            return new PopupThirdPartyActionBinding((ConstraintLayout) rootView, layout, cancel,
                    content, ok, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName yields the full name (package:id/entry), so the message points at the
        // exact layout id, for example ending in id/content.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
