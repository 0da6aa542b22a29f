/*
 * Gives typed access to the five child views of the item_game_strategy_recommend layout, whose
 * root is a FrameLayout. Both inflate overloads inflate without attaching, attach by hand if
 * asked, and then hand the root to bind. bind looks up each child id in a fixed order and throws,
 * naming the first id it can't find. The avatar here is the de.hdodenhof CircleImageView, not the
 * one from the app's own sdk package.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemGameStrategyRecommendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView itemBg;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewCount;

  /**
   * Stores the views unchecked; callers that bypass bind must make sure none is null.
   */
  public ItemGameStrategyRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView itemBg, @NonNull CircleImageView avatar, @NonNull TextView title,
      @NonNull TextView userName, @NonNull TextView viewCount) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.avatar = avatar;
    this.title = title;
    this.userName = userName;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameStrategyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or the addView call throws
   * NullPointerException after inflation.
   */
  @NonNull
  public static ItemGameStrategyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_strategy_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast at the end throws ClassCastException after all
   * five lookups have succeeded.
   */
  @NonNull
  public static ItemGameStrategyRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked from item_bg through tv_view_count; if both tv_title and tv_view_count are
    // absent, only tv_title is reported.
    missingId: {
      id = R.id.item_bg;
      RoundedImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new ItemGameStrategyRecommendBinding((FrameLayout) rootView, itemBg, avatar, title,
          userName, viewCount);
    }
    // The resource name turns the integer id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
