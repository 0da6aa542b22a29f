/*
 * Binds the item_view_follows_list_default layout: a LinearLayout root plus eight required
 * children, including a relation image and a plain-TextView follow button. The inflate overloads
 * inflate the layout and pass the root to bind, and callers holding an existing view call bind
 * directly. bind finds each child in a fixed order, then builds the object, or throws
 * NullPointerException naming the first id it could not find.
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
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

public final class ItemViewFollowsListDefaultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * Bound to R.id.iv_content, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView content;

  /**
   * Bound to R.id.iv_follows_btn and typed as a plain TextView, unlike the BLTextView follow
   * button in ItemViewFollowsListBinding.
   */
  @NonNull
  public final TextView followsButton;

  /**
   * Bound to R.id.iv_relation; an ImageView, so a different class under that id fails the
   * assignment in bind.
   */
  @NonNull
  public final ImageView relation;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userGender;

  @NonNull
  public final UserMemberSVGA userMember;

  @NonNull
  public final TextView userStatus;

  /**
   * Assigns the references without validating them; bind is the path that supplies non-null views
   * from one tree.
   */
  public ItemViewFollowsListDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar avatar, @NonNull TextView content, @NonNull TextView followsButton,
      @NonNull ImageView relation, @NonNull TextView title, @NonNull ImageView userGender,
      @NonNull UserMemberSVGA userMember, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.followsButton = followsButton;
    this.relation = relation;
    this.title = title;
    this.userGender = userGender;
    this.userMember = userMember;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFollowsListDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFollowsListDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_follows_list_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFollowsListDefaultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is overwritten only after each earlier lookup succeeds. If iv_relation is missing, for
    // example, id stays R.id.iv_relation when control breaks to the throw.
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

      id = R.id.iv_follows_btn;
      TextView followsButton = ViewBindings.findChildViewById(rootView, id);
      if (followsButton == null) {
        break missingId;
      }

      id = R.id.iv_relation;
      ImageView relation = ViewBindings.findChildViewById(rootView, id);
      if (relation == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Runs only after all eight children were found. It throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ItemViewFollowsListDefaultBinding((LinearLayout) rootView, avatar, content,
          followsButton, relation, title, userGender, userMember, userStatus);
    }
    // The resource name, such as package:id/iv_relation, makes the message point at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
