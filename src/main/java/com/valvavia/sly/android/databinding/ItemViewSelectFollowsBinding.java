/*
 * Gives typed access to the views of the item_view_select_follows layout, including the app's own
 * Avatar and UserMemberSVGA widgets and a Lottie animation view. Inflate builds the tree from the
 * layout, adds it to a parent only when asked, and hands it to bind. Bind resolves each child by
 * id and throws at the first one that is absent, so any binding it returns holds every view. The
 * root is not looked up; bind casts it to LinearLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

/**
 * All references are final and set once by the constructor, so they cannot change after the
 * binding is created.
 */
public final class ItemViewSelectFollowsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionBtn;

    @NonNull
    public final Avatar avatar;

    @NonNull
    public final ImageView ivCheckBox;

    @NonNull
    public final TextView ivContent;

    @NonNull
    public final TextView ivFollowsBtn;

    @NonNull
    public final ImageView ivRelation;

    @NonNull
    public final LottieAnimationView ivRoomLiving;

    @NonNull
    public final TextView ivRoomName;

    @NonNull
    public final LinearLayout ivRoomView;

    @NonNull
    public final TextView ivTitle;

    @NonNull
    public final ImageView userGender;

    @NonNull
    public final UserMemberSVGA userMember;

    @NonNull
    public final TextView userStatus;

    /**
     * Called only from bind once every lookup has succeeded; callers who use it directly must pass
     * non-null views themselves.
     */
    public ItemViewSelectFollowsBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBtn,
            @NonNull Avatar avatar, @NonNull ImageView ivCheckBox, @NonNull TextView ivContent,
            @NonNull TextView ivFollowsBtn, @NonNull ImageView ivRelation,
            @NonNull LottieAnimationView ivRoomLiving, @NonNull TextView ivRoomName,
            @NonNull LinearLayout ivRoomView, @NonNull TextView ivTitle,
            @NonNull ImageView userGender, @NonNull UserMemberSVGA userMember,
            @NonNull TextView userStatus) {
        this.rootView = rootView;
        this.actionBtn = actionBtn;
        this.avatar = avatar;
        this.ivCheckBox = ivCheckBox;
        this.ivContent = ivContent;
        this.ivFollowsBtn = ivFollowsBtn;
        this.ivRelation = ivRelation;
        this.ivRoomLiving = ivRoomLiving;
        this.ivRoomName = ivRoomName;
        this.ivRoomView = ivRoomView;
        this.ivTitle = ivTitle;
        this.userGender = userGender;
        this.userMember = userMember;
        this.userStatus = userStatus;
    }

    /**
     * Returns the root as LinearLayout rather than View, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout params from the XML root are not applied and the view is not attached
     * anywhere.
     */
    @NonNull
    public static ItemViewSelectFollowsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewSelectFollowsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the item root itself; a true
        // attachToParent then needs a non-null parent, because the root is added to it directly.
        View root = inflater.inflate(R.layout.item_view_select_follows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewSelectFollowsBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so the error after the block can name the view
        // that was missing.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first missing view; if the view is present
            // but of a different class, the assignment to the typed local throws
            // ClassCastException instead.
            id = R.id.action_btn;
            TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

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

            id = R.id.iv_content;
            TextView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.iv_follows_btn;
            TextView ivFollowsBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivFollowsBtn == null) {
                break missingId;
            }

            id = R.id.iv_relation;
            ImageView ivRelation = ViewBindings.findChildViewById(rootView, id);
            if (ivRelation == null) {
                break missingId;
            }

            id = R.id.iv_room_living;
            LottieAnimationView ivRoomLiving = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomLiving == null) {
                break missingId;
            }

            id = R.id.iv_room_name;
            TextView ivRoomName = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomName == null) {
                break missingId;
            }

            id = R.id.iv_room_view;
            LinearLayout ivRoomView = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomView == null) {
                break missingId;
            }

            id = R.id.iv_title;
            TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.user_gender;
            ImageView userGender = ViewBindings.findChildViewById(rootView, id);
            if (userGender == null) {
                break missingId;
            }

            id = R.id.user_member;
            UserMemberSVGA userMember = ViewBindings.findChildViewById(rootView, id);
            if (userMember == null) {
                break missingId;
            }

            id = R.id.user_status;
            TextView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            // The root is cast here rather than looked up, so a root that is not a LinearLayout
            // throws ClassCastException only after every child was found.
            return new ItemViewSelectFollowsBinding((LinearLayout) rootView, actionBtn, avatar,
                    ivCheckBox, ivContent, ivFollowsBtn, ivRelation, ivRoomLiving, ivRoomName,
                    ivRoomView, ivTitle, userGender, userMember, userStatus);
        }
        // For example, if avatar is missing, id still holds R.id.avatar and the message ends in
        // id/avatar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
