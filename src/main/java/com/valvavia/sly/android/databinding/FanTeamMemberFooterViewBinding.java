/*
 * Inflates R.layout.fan_team_member_footer_view, or wraps a root inflated elsewhere. It keeps
 * typed references to the LinearLayout root, an Avatar, two DrawableText widgets, a gender image,
 * a user name text and a nested FanTeamNameplateBinding. bind checks six child ids in field order
 * and stops at the first one missing. The user_fan_level child is found as a plain View and handed
 * to FanTeamNameplateBinding.bind, so this binding holds the nested binding rather than the raw
 * view. The layout field is not looked up: it is the root itself.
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

public final class FanTeamMemberFooterViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final DrawableText myRanking;

  @NonNull
  public final DrawableText tvScore;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final FanTeamNameplateBinding userFanLevel;

  public FanTeamMemberFooterViewBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull LinearLayout layout, @NonNull ImageView ivGender, @NonNull DrawableText myRanking,
      @NonNull DrawableText tvScore, @NonNull TextView tvUserName,
      @NonNull FanTeamNameplateBinding userFanLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.layout = layout;
    this.ivGender = ivGender;
    this.myRanking = myRanking;
    this.tvScore = tvScore;
    this.tvUserName = tvUserName;
    this.userFanLevel = userFanLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanTeamMemberFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanTeamMemberFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so attachToParent true requires a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fan_team_member_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanTeamMemberFooterViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      // No id is checked here: layout is the same object as rootView. If the root is not a
      // LinearLayout, the cast fails with ClassCastException rather than the missing-view error.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, R.id.iv_gender);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.my_ranking;
      DrawableText myRanking = ViewBindings.findChildViewById(rootView, R.id.my_ranking);
      if (myRanking == null) {
        break missingId;
      }

      id = R.id.tv_score;
      DrawableText tvScore = ViewBindings.findChildViewById(rootView, R.id.tv_score);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_fan_level;
      // Typed as a plain View because its children are bound by the nested binding below. If it is
      // absent, the error names user_fan_level.
      View userFanLevel = ViewBindings.findChildViewById(rootView, R.id.user_fan_level);
      if (userFanLevel == null) {
        break missingId;
      }
      // Runs only after the view is confirmed non-null. Any checks that
      // FanTeamNameplateBinding.bind makes happen here, before this object is built.
      FanTeamNameplateBinding binding_userFanLevel = FanTeamNameplateBinding.bind(userFanLevel);

      return new FanTeamMemberFooterViewBinding((LinearLayout) rootView, avatar, layout, ivGender,
          myRanking, tvScore, tvUserName, binding_userFanLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
