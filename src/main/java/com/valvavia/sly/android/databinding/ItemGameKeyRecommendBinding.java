/*
 * Binds the item_game_key_recommend layout, whose root is a RelativeLayout, to final fields for
 * twelve child views, including a ConstraintLayout Barrier and Group. inflate builds the view tree
 * from that layout and hands its root to bind. bind searches the tree for each id in a fixed order
 * and builds the binding only when all twelve are found; otherwise it throws, naming the first
 * missing id. Callers then read the fields directly and use getRoot as the item's top view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 游戏按键推荐列表展示
 */
public final class ItemGameKeyRecommendBinding implements ViewBinding {
  /**
   * Outermost view of the item. bind casts the passed root to RelativeLayout, so a root of any
   * other type fails with ClassCastException, after all lookups have succeeded.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A Barrier is a ConstraintLayout helper that takes its position from the views it references;
   * it is found by id like any other child.
   */
  @NonNull
  public final Barrier barrierView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to each view it references, so
   * toggling it shows or hides those views together.
   */
  @NonNull
  public final Group experienceGroup;

  /**
   * Distinct from the root: this is the BLConstraintLayout child with id item_view, not the
   * RelativeLayout returned by getRoot.
   */
  @NonNull
  public final BLConstraintLayout itemView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView gainIcon;

  @NonNull
  public final ImageView labelLogo;

  @NonNull
  public final BLTextView experienceText;

  @NonNull
  public final BLTextView gainText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BLTextView useText;

  @NonNull
  public final TextView useCountText;

  @NonNull
  public final TextView userNameText;

  public ItemGameKeyRecommendBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Barrier barrierView, @NonNull Group experienceGroup,
      @NonNull BLConstraintLayout itemView, @NonNull CircleImageView avatarImage,
      @NonNull ImageView gainIcon, @NonNull ImageView labelLogo,
      @NonNull BLTextView experienceText, @NonNull BLTextView gainText,
      @NonNull TextView titleText, @NonNull BLTextView useText, @NonNull TextView useCountText,
      @NonNull TextView userNameText) {
    this.rootLayout = rootLayout;
    this.barrierView = barrierView;
    this.experienceGroup = experienceGroup;
    this.itemView = itemView;
    this.avatarImage = avatarImage;
    this.gainIcon = gainIcon;
    this.labelLogo = labelLogo;
    this.experienceText = experienceText;
    this.gainText = gainText;
    this.titleText = titleText;
    this.useText = useText;
    this.useCountText = useCountText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGameKeyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameKeyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. Passing false keeps
    // inflate from attaching, and the explicit addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_game_key_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameKeyRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks on a null result, so after a break id holds the failing
    // lookup. For example, with barrier and group_experience present but item_view absent, the
    // message names item_view.
    missingId: {
      id = R.id.barrier;
      Barrier barrierView = ViewBindings.findChildViewById(rootView, id);
      if (barrierView == null) {
        break missingId;
      }

      id = R.id.group_experience;
      Group experienceGroup = ViewBindings.findChildViewById(rootView, id);
      if (experienceGroup == null) {
        break missingId;
      }

      id = R.id.item_view;
      BLConstraintLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_gain;
      ImageView gainIcon = ViewBindings.findChildViewById(rootView, id);
      if (gainIcon == null) {
        break missingId;
      }

      id = R.id.iv_label_logo;
      ImageView labelLogo = ViewBindings.findChildViewById(rootView, id);
      if (labelLogo == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      BLTextView experienceText = ViewBindings.findChildViewById(rootView, id);
      if (experienceText == null) {
        break missingId;
      }

      id = R.id.tv_gain;
      BLTextView gainText = ViewBindings.findChildViewById(rootView, id);
      if (gainText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_use;
      BLTextView useText = ViewBindings.findChildViewById(rootView, id);
      if (useText == null) {
        break missingId;
      }

      id = R.id.tv_use_count;
      TextView useCountText = ViewBindings.findChildViewById(rootView, id);
      if (useCountText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new ItemGameKeyRecommendBinding((RelativeLayout) rootView, barrierView,
          experienceGroup, itemView, avatarImage, gainIcon, labelLogo, experienceText, gainText,
          titleText, useText, useCountText, userNameText);
    }
    // Only the break path reaches here. The numeric id is turned into its resource name, so the
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
