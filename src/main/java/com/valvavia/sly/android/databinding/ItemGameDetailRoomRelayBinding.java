/*
 * Holds typed references to the views of the item_game_detail_room_relay layout: a FrameLayout
 * root with seven circular avatar images, a lock image, a name label and a VideoPlayer. Both
 * inflate overloads end in bind, and callers with an already inflated root can call bind directly.
 * bind resolves every view before it calls the constructor, so an instance either has all fields
 * set or is never created. A missing view raises a NullPointerException that names its id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.player.VideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemGameDetailRoomRelayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircleImageView ciHeadP0;

  @NonNull
  public final CircleImageView ciHeadP1;

  @NonNull
  public final CircleImageView ciHeadP2;

  @NonNull
  public final CircleImageView ciHeadP3;

  @NonNull
  public final CircleImageView ciHeadP4;

  @NonNull
  public final CircleImageView ciHeadP5;

  @NonNull
  public final CircleImageView ciHeadPlus;

  /**
   * Not looked up as a child: bind fills it with the root itself, so layout and rootView are the
   * same FrameLayout object.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView itemLock;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final VideoPlayer videoPlayer;

  public ItemGameDetailRoomRelayBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ciHeadP0, @NonNull CircleImageView ciHeadP1,
      @NonNull CircleImageView ciHeadP2, @NonNull CircleImageView ciHeadP3,
      @NonNull CircleImageView ciHeadP4, @NonNull CircleImageView ciHeadP5,
      @NonNull CircleImageView ciHeadPlus, @NonNull FrameLayout layout,
      @NonNull ImageView itemLock, @NonNull TextView itemName, @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.ciHeadP0 = ciHeadP0;
    this.ciHeadP1 = ciHeadP1;
    this.ciHeadP2 = ciHeadP2;
    this.ciHeadP3 = ciHeadP3;
    this.ciHeadP4 = ciHeadP4;
    this.ciHeadP5 = ciHeadP5;
    this.ciHeadPlus = ciHeadPlus;
    this.layout = layout;
    this.itemLock = itemLock;
    this.itemName = itemName;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailRoomRelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout parameters from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailRoomRelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; the
    // inflater never attaches it, and addView below does that by hand. When attachToParent is true
    // the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_game_detail_room_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailRoomRelayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before the null check, so after a break id names the first missing
    // view in this order. For example, if ci_head_p0 to ci_head_p2 are found but ci_head_p3 is
    // not, the later lookups are skipped and the message names ci_head_p3. A view found under the
    // right id but of another class fails at its cast with a ClassCastException instead.
    missingId: {
      id = R.id.ci_head_p0;
      CircleImageView ciHeadP0 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP0 == null) {
        break missingId;
      }

      id = R.id.ci_head_p1;
      CircleImageView ciHeadP1 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP1 == null) {
        break missingId;
      }

      id = R.id.ci_head_p2;
      CircleImageView ciHeadP2 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP2 == null) {
        break missingId;
      }

      id = R.id.ci_head_p3;
      CircleImageView ciHeadP3 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP3 == null) {
        break missingId;
      }

      id = R.id.ci_head_p4;
      CircleImageView ciHeadP4 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP4 == null) {
        break missingId;
      }

      id = R.id.ci_head_p5;
      CircleImageView ciHeadP5 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ciHeadP5 == null) {
        break missingId;
      }

      id = R.id.ci_head_plus;
      CircleImageView ciHeadPlus = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ciHeadPlus == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with a
      // ClassCastException before the remaining lookups run.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.item_lock;
      ImageView itemLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemLock == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoPlayer videoPlayer = (VideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ItemGameDetailRoomRelayBinding((FrameLayout) rootView, ciHeadP0, ciHeadP1,
          ciHeadP2, ciHeadP3, ciHeadP4, ciHeadP5, ciHeadPlus, layout, itemLock, itemName,
          videoPlayer);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
