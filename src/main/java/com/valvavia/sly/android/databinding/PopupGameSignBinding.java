/*
 * Binds the popup_game_sign layout: a root ConstraintLayout with nine children, among them a
 * RecyclerView and views of the BLLinearLayout and BLTextView classes, each found by id and kept
 * in a final field. The inflate overloads inflate the layout without attaching it, attach it
 * themselves if asked, and pass the new root to bind. bind looks the children up one at a time in
 * a fixed order and builds the object only when every one is present. Otherwise it throws, naming
 * the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;

public final class PopupGameSignBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BLLinearLayout llMyReward;

  @NonNull
  public final ImageView mainPopupBg;

  @NonNull
  public final FrameLayout popupBg;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLTextView tvAwardRule;

  @NonNull
  public final TextView tvRewardTip;

  @NonNull
  public final TextView tvSignDay;

  public PopupGameSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull BLLinearLayout llMyReward, @NonNull ImageView mainPopupBg,
      @NonNull FrameLayout popupBg, @NonNull TextView popupTitle, @NonNull RecyclerView recyclerView,
      @NonNull BLTextView tvAwardRule, @NonNull TextView tvRewardTip, @NonNull TextView tvSignDay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llMyReward = llMyReward;
    this.mainPopupBg = mainPopupBg;
    this.popupBg = popupBg;
    this.popupTitle = popupTitle;
    this.recyclerView = recyclerView;
    this.tvAwardRule = tvAwardRule;
    this.tvRewardTip = tvRewardTip;
    this.tvSignDay = tvSignDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, so the root's layout attributes produce
    // no layout parameters yet and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root, not parent, which is the view
    // bind expects; addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_game_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameSignBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out past the return, leaving id on the missing entry. For example, if
    // iv_close and ll_my_reward exist but main_popup_bg does not, the message names main_popup_bg
    // and the six later ids are not checked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_my_reward;
      // This assignment casts the found view to BLLinearLayout, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      BLLinearLayout llMyReward = ViewBindings.findChildViewById(rootView, id);
      if (llMyReward == null) {
        break missingId;
      }

      id = R.id.main_popup_bg;
      ImageView mainPopupBg = ViewBindings.findChildViewById(rootView, id);
      if (mainPopupBg == null) {
        break missingId;
      }

      id = R.id.popup_bg;
      FrameLayout popupBg = ViewBindings.findChildViewById(rootView, id);
      if (popupBg == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_award_rule;
      BLTextView tvAwardRule = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardRule == null) {
        break missingId;
      }

      id = R.id.tv_reward_tip;
      TextView tvRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_sign_day;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      return new PopupGameSignBinding((ConstraintLayout) rootView, ivClose, llMyReward, mainPopupBg,
          popupBg, popupTitle, recyclerView, tvAwardRule, tvRewardTip, tvSignDay);
    }
    // getResourceName gives the full package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
