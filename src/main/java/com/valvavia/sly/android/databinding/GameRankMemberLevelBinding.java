package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * Binding for game_rank_member_level: a ranked user's member level, badge and society nameplate.
 */
public final class GameRankMemberLevelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMemberLevel;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final GameRankSocietyNameplateBinding lytSocietyNameplate;

  public GameRankMemberLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMemberLevel, @NonNull ImageView ivBadge, @NonNull GameRankSocietyNameplateBinding lytSocietyNameplate) {
    this.rootView = rootView;
    this.ivMemberLevel = ivMemberLevel;
    this.ivBadge = ivBadge;
    this.lytSocietyNameplate = lytSocietyNameplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRankMemberLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_rank_member_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRankMemberLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_member_level;
      ImageView ivMemberLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberLevel == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.lyt_society_nameplate;
      View lytSocietyNameplateView = ViewBindings.findChildViewById(rootView, id);
      if (lytSocietyNameplateView == null) {
        break missingId;
      }
      GameRankSocietyNameplateBinding lytSocietyNameplate = GameRankSocietyNameplateBinding.bind(lytSocietyNameplateView);

      return new GameRankMemberLevelBinding((LinearLayout) rootView, ivMemberLevel, ivBadge, lytSocietyNameplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
