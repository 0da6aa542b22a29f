/*
 * Gives typed access to the views of the item_view_room_relay_list layout, so callers never call
 * findViewById or cast. Either inflate overload builds the view tree from that layout and passes
 * it to bind. Bind looks up each child by id in a fixed order and reaches the constructor only
 * when every one is found. The root is not looked up; it is cast and used as both rootView and
 * container. Bind can also be called on its own, on a tree inflated elsewhere, if the ids match
 * and the root is a LinearLayout.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

/**
 * Every reference is final and set once by the constructor, so a binding always points at the same
 * views.
 */
public final class ItemViewRoomRelayListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bind sets this to the root itself, not to a separate child, so container and rootView are
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView itemGameCount;

    @NonNull
    public final ImageView itemGameHot;

    @NonNull
    public final RoundedImageView itemGameImage;

    @NonNull
    public final TextView itemGameName;

    @NonNull
    public final RoundedImageView itemIconImage;

    @NonNull
    public final TextView itemIconName;

    @NonNull
    public final ImageView itemLock;

    @NonNull
    public final TextView itemMikeCountFree;

    @NonNull
    public final TextView itemMikeCountTotal;

    @NonNull
    public final LinearLayout itemMikeCountView;

    @NonNull
    public final TextView itemRoomName;

    @NonNull
    public final ImageView roomModeImg;

    @NonNull
    public final ImageView roomShowImg;

    @NonNull
    public final SimpleDraweeView rpImg;

    @NonNull
    public final TextView tvRoomLabel;

    @NonNull
    public final TextView userStatus;

    /**
     * The constructor is public, but bind is the path that makes the non-null annotations hold: it
     * calls this only after every lookup has returned a view.
     */
    public ItemViewRoomRelayListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView itemGameCount, @NonNull ImageView itemGameHot,
            @NonNull RoundedImageView itemGameImage, @NonNull TextView itemGameName,
            @NonNull RoundedImageView itemIconImage, @NonNull TextView itemIconName,
            @NonNull ImageView itemLock, @NonNull TextView itemMikeCountFree,
            @NonNull TextView itemMikeCountTotal, @NonNull LinearLayout itemMikeCountView,
            @NonNull TextView itemRoomName, @NonNull ImageView roomModeImg,
            @NonNull ImageView roomShowImg, @NonNull SimpleDraweeView rpImg,
            @NonNull TextView tvRoomLabel, @NonNull TextView userStatus) {
        this.rootView = rootView;
        this.container = container;
        this.itemGameCount = itemGameCount;
        this.itemGameHot = itemGameHot;
        this.itemGameImage = itemGameImage;
        this.itemGameName = itemGameName;
        this.itemIconImage = itemIconImage;
        this.itemIconName = itemIconName;
        this.itemLock = itemLock;
        this.itemMikeCountFree = itemMikeCountFree;
        this.itemMikeCountTotal = itemMikeCountTotal;
        this.itemMikeCountView = itemMikeCountView;
        this.itemRoomName = itemRoomName;
        this.roomModeImg = roomModeImg;
        this.roomShowImg = roomShowImg;
        this.rpImg = rpImg;
        this.tvRoomLabel = tvRoomLabel;
        this.userStatus = userStatus;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
     * methods on the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout params from the XML root are not applied and nothing is
     * attached; the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static ItemViewRoomRelayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the parent must be non-null, because the root is added to it
     * directly below.
     */
    @NonNull
    public static ItemViewRoomRelayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root, not the
        // parent, which is what bind must receive; the parent still supplies the root's layout
        // params.
        View root = inflater.inflate(R.layout.item_view_room_relay_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewRoomRelayListBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still names the first view that was not
        // found, and the code after the block reports that id.
        int id;
        missingId: {
            // A root that is not a LinearLayout fails here with a ClassCastException, before any
            // missing-view check runs.
            LinearLayout container = (LinearLayout) rootView;

            // Each result goes into a typed local, so a view with the right id but the wrong class
            // throws ClassCastException; a missing view breaks out at once, and later ids are
            // never checked.
            id = R.id.item_game_count;
            TextView itemGameCount = ViewBindings.findChildViewById(rootView, id);
            if (itemGameCount == null) {
                break missingId;
            }

            id = R.id.item_game_hot;
            ImageView itemGameHot = ViewBindings.findChildViewById(rootView, id);
            if (itemGameHot == null) {
                break missingId;
            }

            id = R.id.item_game_image;
            RoundedImageView itemGameImage = ViewBindings.findChildViewById(rootView, id);
            if (itemGameImage == null) {
                break missingId;
            }

            id = R.id.item_game_name;
            TextView itemGameName = ViewBindings.findChildViewById(rootView, id);
            if (itemGameName == null) {
                break missingId;
            }

            id = R.id.item_icon_image;
            RoundedImageView itemIconImage = ViewBindings.findChildViewById(rootView, id);
            if (itemIconImage == null) {
                break missingId;
            }

            id = R.id.item_icon_name;
            TextView itemIconName = ViewBindings.findChildViewById(rootView, id);
            if (itemIconName == null) {
                break missingId;
            }

            id = R.id.item_lock;
            ImageView itemLock = ViewBindings.findChildViewById(rootView, id);
            if (itemLock == null) {
                break missingId;
            }

            id = R.id.item_mike_count_free;
            TextView itemMikeCountFree = ViewBindings.findChildViewById(rootView, id);
            if (itemMikeCountFree == null) {
                break missingId;
            }

            id = R.id.item_mike_count_total;
            TextView itemMikeCountTotal = ViewBindings.findChildViewById(rootView, id);
            if (itemMikeCountTotal == null) {
                break missingId;
            }

            id = R.id.item_mike_count_view;
            LinearLayout itemMikeCountView = ViewBindings.findChildViewById(rootView, id);
            if (itemMikeCountView == null) {
                break missingId;
            }

            id = R.id.item_room_name;
            TextView itemRoomName = ViewBindings.findChildViewById(rootView, id);
            if (itemRoomName == null) {
                break missingId;
            }

            id = R.id.room_mode_img;
            ImageView roomModeImg = ViewBindings.findChildViewById(rootView, id);
            if (roomModeImg == null) {
                break missingId;
            }

            id = R.id.room_show_img;
            ImageView roomShowImg = ViewBindings.findChildViewById(rootView, id);
            if (roomShowImg == null) {
                break missingId;
            }

            id = R.id.rp_img;
            SimpleDraweeView rpImg = ViewBindings.findChildViewById(rootView, id);
            if (rpImg == null) {
                break missingId;
            }

            id = R.id.tv_room_label;
            TextView tvRoomLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomLabel == null) {
                break missingId;
            }

            id = R.id.user_status;
            TextView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            return new ItemViewRoomRelayListBinding((LinearLayout) rootView, container,
                    itemGameCount, itemGameHot, itemGameImage, itemGameName, itemIconImage,
                    itemIconName, itemLock, itemMikeCountFree, itemMikeCountTotal,
                    itemMikeCountView, itemRoomName, roomModeImg, roomShowImg, rpImg, tvRoomLabel,
                    userStatus);
        }
        // Turns the int id into its package:type/entry name. For example, if item_lock is absent,
        // the six lookups before it succeed, id still holds R.id.item_lock, and the message ends
        // in id/item_lock.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
