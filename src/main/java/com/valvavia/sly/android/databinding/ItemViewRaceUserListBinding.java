/*
 * Binds the race user list item layout. inflate builds the view tree from that layout and passes
 * its root to bind. bind looks up seven required children by id and keeps them, with the root, in
 * final fields. The included second_line view is wrapped in a nested SecondLineBinding. Lookups
 * run in a fixed order, and the first absent child ends binding with a NullPointerException that
 * names its id.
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
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemViewRaceUserListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivUserTag;

  /**
   * Holds a nested binding built from the second_line view, not the view itself, so its inner
   * views are reached through SecondLineBinding.
   */
  @NonNull
  public final SecondLineBinding secondLine;

  @NonNull
  public final DrawableText tvScore;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView userStatus;

  /**
   * Stores each reference as given without checking it; only bind guarantees that every one was
   * found.
   */
  public ItemViewRaceUserListBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull ImageView ivGender, @NonNull ImageView ivUserTag, @NonNull SecondLineBinding secondLine,
      @NonNull DrawableText tvScore, @NonNull TextView tvUserName, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivGender = ivGender;
    this.ivUserTag = ivUserTag;
    this.secondLine = secondLine;
    this.tvScore = tvScore;
    this.tvUserName = tvUserName;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRaceUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRaceUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params suit it, but the inflater never attaches;
    // attaching is done by hand below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_view_race_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRaceUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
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
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }
      // The nested binding is made as soon as second_line is found, before tv_score and the later
      // ids are looked up.
      SecondLineBinding binding_secondLine = SecondLineBinding.bind(secondLine);

      id = R.id.tv_score;
      DrawableText tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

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

      // Reached only when all seven lookups succeed. The cast requires the root to be a
      // LinearLayout, or a ClassCastException is thrown here.
      return new ItemViewRaceUserListBinding((LinearLayout) rootView, avatar, ivGender, ivUserTag,
          binding_secondLine, tvScore, tvUserName, userStatus);
    }
    // Only a break reaches this line, so id holds the first missing child in lookup order. For
    // example, if avatar is found but iv_gender is not, id is R.id.iv_gender and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
