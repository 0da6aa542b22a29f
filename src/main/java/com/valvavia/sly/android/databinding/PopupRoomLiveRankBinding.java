/*
 * Binds the popup_room_live_rank layout, a LinearLayout root holding a TabLayout, a DrawableText
 * and a ViewPager2, to typed fields. inflate builds the tree and passes it to bind. bind takes the
 * root by cast and then finds the three children by ID in order, throwing a NullPointerException
 * named after the first absent ID.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class PopupRoomLiveRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, taken by casting the root because the ID lookup never matches the
   * root itself.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The Material TabLayout, unlike the app's own widget bound under the same ID in
   * PopupRoomGiftViewBinding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final DrawableText awardRuleText;

  @NonNull
  public final ViewPager2 rankPager;

  public PopupRoomLiveRankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull TabLayout tabLayout, @NonNull DrawableText awardRuleText,
      @NonNull ViewPager2 rankPager) {
    this.rootView = rootView;
    this.root = root;
    this.tabLayout = tabLayout;
    this.awardRuleText = awardRuleText;
    this.rankPager = rankPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRoomLiveRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRoomLiveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies LayoutParams without attaching the root. The attach happens in the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_room_live_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRoomLiveRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned. Java's definite-assignment rule accepts it
      // because no break can occur until id is set. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_award_rule;
      DrawableText awardRuleText = ViewBindings.findChildViewById(rootView, id);
      if (awardRuleText == null) {
        break missingId;
      }

      id = R.id.view_pager_rank;
      ViewPager2 rankPager = ViewBindings.findChildViewById(rootView, id);
      if (rankPager == null) {
        break missingId;
      }

      return new PopupRoomLiveRankBinding((LinearLayout) rootView, root, tabLayout, awardRuleText,
          rankPager);
    }
    // For example, if view_pager_rank is absent, id still holds that ID and the message ends in
    // id/view_pager_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
