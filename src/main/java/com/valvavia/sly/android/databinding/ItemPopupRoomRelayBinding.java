/*
 * Binds a room relay popup card: seven round head images, a lock icon, a name text, a room-mode
 * image and a video player, all inside one CardView root. inflate creates the layout and forwards
 * it to bind. bind resolves every child in a fixed order and returns a binding only when all of
 * them exist; otherwise it throws with the name of the first missing id. The same card object
 * fills both rootCard and itemCard, so changes made through either field affect one view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.player.VideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * item_popup_room_relay.xml
 */
public final class ItemPopupRoomRelayBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the very view passed to bind, not a child found by id.
     */
    @NonNull
    public final CardView rootCard;

    /**
     * Six numbered head slots, indexes 0 through 5, resolved in that order by bind before
     * plusHead.
     */
    @NonNull
    public final CircleImageView playerHead0;

    @NonNull
    public final CircleImageView playerHead1;

    @NonNull
    public final CircleImageView playerHead2;

    @NonNull
    public final CircleImageView playerHead3;

    @NonNull
    public final CircleImageView playerHead4;

    @NonNull
    public final CircleImageView playerHead5;

    @NonNull
    public final CircleImageView plusHead;

    /**
     * Holds the same CardView as rootCard when built by bind, since bind passes the root for both
     * parameters.
     */
    @NonNull
    public final CardView itemCard;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final ImageView roomModeImage;

    @NonNull
    public final VideoPlayer videoPlayer;

    public ItemPopupRoomRelayBinding(
            @NonNull CardView rootCard,
            @NonNull CircleImageView playerHead0,
            @NonNull CircleImageView playerHead1,
            @NonNull CircleImageView playerHead2,
            @NonNull CircleImageView playerHead3,
            @NonNull CircleImageView playerHead4,
            @NonNull CircleImageView playerHead5,
            @NonNull CircleImageView plusHead,
            @NonNull CardView itemCard,
            @NonNull ImageView lockIcon,
            @NonNull TextView itemName,
            @NonNull ImageView roomModeImage,
            @NonNull VideoPlayer videoPlayer
    ) {
        this.rootCard = rootCard;
        this.playerHead0 = playerHead0;
        this.playerHead1 = playerHead1;
        this.playerHead2 = playerHead2;
        this.playerHead3 = playerHead3;
        this.playerHead4 = playerHead4;
        this.playerHead5 = playerHead5;
        this.plusHead = plusHead;
        this.itemCard = itemCard;
        this.lockIcon = lockIcon;
        this.itemName = itemName;
        this.roomModeImage = roomModeImage;
        this.videoPlayer = videoPlayer;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ItemPopupRoomRelayBinding bind(@NonNull View view) {
        // Each lookup overwrites viewId before searching, so on the first null the code drops out
        // of the nested checks with viewId naming that child; if ci_head_p3 is absent, the first
        // three heads are found, the fourth check fails, and the exception below reports
        // ci_head_p3.
        int viewId = R.id.ci_head_p0;
        CircleImageView playerHead0 = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
        if (playerHead0 != null) {
            viewId = R.id.ci_head_p1;
            CircleImageView playerHead1 = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
            if (playerHead1 != null) {
                viewId = R.id.ci_head_p2;
                CircleImageView playerHead2 = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                if (playerHead2 != null) {
                    viewId = R.id.ci_head_p3;
                    CircleImageView playerHead3 = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                    if (playerHead3 != null) {
                        viewId = R.id.ci_head_p4;
                        CircleImageView playerHead4 = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                        if (playerHead4 != null) {
                            viewId = R.id.ci_head_p5;
                            CircleImageView playerHead5 = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                            if (playerHead5 != null) {
                                viewId = R.id.ci_head_plus;
                                CircleImageView plusHead = (CircleImageView) ViewBindings.findChildViewById(view, viewId);
                                if (plusHead != null) {
                                    // The root is cast only after all seven head images are found;
                                    // a root that is not a CardView throws ClassCastException here
                                    // rather than the missing-view error.
                                    CardView rootCard = (CardView) view;
                                    viewId = R.id.item_lock;
                                    ImageView lockIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (lockIcon != null) {
                                        viewId = R.id.item_name;
                                        TextView itemName = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (itemName != null) {
                                            viewId = R.id.room_mode_img;
                                            ImageView roomModeImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                            if (roomModeImage != null) {
                                                viewId = R.id.video_player;
                                                VideoPlayer videoPlayer = (VideoPlayer) ViewBindings.findChildViewById(view, viewId);
                                                if (videoPlayer != null) {

                                                    // rootCard is passed twice, filling both the root
                                                    // and the itemCard slots with the same view.
                                                    return new ItemPopupRoomRelayBinding(rootCard, playerHead0, playerHead1, playerHead2, playerHead3, playerHead4, playerHead5, plusHead, rootCard, lockIcon, itemName, roomModeImage, videoPlayer);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full resource name for the message; the
        // exception type is NullPointerException although nothing null was dereferenced.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPopupRoomRelayBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater only uses parent for layout parameters; the view
        // is added separately when attachToParent is true, which requires a non-null parent.
        View view = inflater.inflate(R.layout.item_popup_room_relay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attaching, so a missing child throws with the view already added to
        // parent.
        return bind(view);
    }

    @NonNull
    public static ItemPopupRoomRelayBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the view is neither attached nor given a container's
        // layout parameters.
        return inflate(inflater, null, false);
    }
}
