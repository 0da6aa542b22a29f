/*
 * Gives typed access to the views of the item_view_select_user_list layout. Inflate builds the
 * tree and passes it to bind. Bind finds each child by id and throws at the first missing one. The
 * second_line child is not kept as a raw view: it is wrapped in its own SecondLineBinding, which
 * exposes that part of the layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class ItemViewSelectUserListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final ImageView ivCheckBox;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivUserTag;

    /**
     * A nested binding for the second_line subtree, built by bind and not a plain view reference.
     */
    @NonNull
    public final SecondLineBinding secondLine;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView userStatus;

    public ItemViewSelectUserListBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
            @NonNull ImageView ivCheckBox, @NonNull ImageView ivGender,
            @NonNull ImageView ivUserTag, @NonNull SecondLineBinding secondLine,
            @NonNull TextView tvUserName, @NonNull TextView userStatus) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.ivCheckBox = ivCheckBox;
        this.ivGender = ivGender;
        this.ivUserTag = ivUserTag;
        this.secondLine = secondLine;
        this.tvUserName = tvUserName;
        this.userStatus = userStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewSelectUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewSelectUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that bind gets the layout root; with attachToParent
        // true, the parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.item_view_select_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewSelectUserListBinding bind(@NonNull View rootView) {
        // Keeps the last id looked up, so that after a break the error names the first missing
        // view.
        int id;
        missingId: {
            id = R.id.avatar;
            Avatar avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_check_box;
            ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckBox == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.iv_user_tag;
            ImageView ivUserTag = ViewBindings.findChildViewById(rootView, id);
            if (ivUserTag == null) {
                break missingId;
            }

            id = R.id.second_line;
            // Looked up as a plain View, because only SecondLineBinding.bind needs it, and that
            // call works on its subtree.
            View secondLine = ViewBindings.findChildViewById(rootView, id);
            if (secondLine == null) {
                break missingId;
            }
            // Built as soon as second_line is found, before tv_user_name and user_status are
            // checked; if either of those is missing, this nested binding is discarded along with
            // the exception.
            SecondLineBinding bindingSecondLine = SecondLineBinding.bind(secondLine);

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.user_status;
            TextView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast rather than looked up, so
            // a non-LinearLayout root throws ClassCastException here.
            return new ItemViewSelectUserListBinding((LinearLayout) rootView, avatar, ivCheckBox,
                    ivGender, ivUserTag, bindingSecondLine, tvUserName, userStatus);
        }
        // For example, if iv_gender is absent, id still holds R.id.iv_gender and the message ends
        // in id/iv_gender.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
