/*
 * Holds typed references to the root LinearLayout and ten child views of the
 * item_view_follows_list layout. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated view to bind. Both routes end in bind, which
 * looks up every child once and hands them all to the constructor. The object holds nothing beyond
 * these final references, fixed at construction.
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
import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

public final class ItemViewFollowsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * Bound to R.id.iv_content, not to an id called content. Field names here do not always match
   * the layout ids, so search the layout by the id used in bind.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final LottieAnimationView roomLiving;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final LinearLayout roomView;

  @NonNull
  public final TextView title;

  /**
   * Bound to R.id.tv_follow_btn. The declared type is BLTextView, so a view of another class under
   * that id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BLTextView followButton;

  @NonNull
  public final ImageView userGender;

  @NonNull
  public final UserMemberSVGA userMember;

  @NonNull
  public final TextView userStatus;

  /**
   * Stores the given views as they are, with no null or consistency checks. Only bind guarantees
   * that they all come from one view tree.
   */
  public ItemViewFollowsListBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull TextView content, @NonNull LottieAnimationView roomLiving,
      @NonNull TextView roomName, @NonNull LinearLayout roomView, @NonNull TextView title,
      @NonNull BLTextView followButton, @NonNull ImageView userGender,
      @NonNull UserMemberSVGA userMember, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.roomLiving = roomLiving;
    this.roomName = roomName;
    this.roomView = roomView;
    this.title = title;
    this.followButton = followButton;
    this.userGender = userGender;
    this.userMember = userMember;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor, typed more narrowly than View so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ItemViewFollowsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent LayoutParams to be built
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFollowsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's LayoutParams are built for it, and false is always
    // passed so that attaching happens below. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_view_follows_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFollowsListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks past the return to the throw, with id still holding the id that failed.
    // For example, a missing iv_room_name leaves id equal to R.id.iv_room_name, and user_member
    // and user_status are never checked.
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_room_living;
      LottieAnimationView roomLiving = ViewBindings.findChildViewById(rootView, id);
      if (roomLiving == null) {
        break missingId;
      }

      id = R.id.iv_room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.iv_room_view;
      LinearLayout roomView = ViewBindings.findChildViewById(rootView, id);
      if (roomView == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_follow_btn;
      BLTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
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

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ItemViewFollowsListBinding((LinearLayout) rootView, avatar, content, roomLiving,
          roomName, roomView, title, followButton, userGender, userMember, userStatus);
    }
    // getResourceName returns the package:type/entry form, so in the example above the message
    // ends in ":id/iv_room_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
