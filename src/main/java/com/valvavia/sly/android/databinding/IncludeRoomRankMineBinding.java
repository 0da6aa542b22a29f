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
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class IncludeRoomRankMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final TextView btnRank;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llEffect;

  @NonNull
  public final LottieAnimationView lottieBack;

  @NonNull
  public final LottieAnimationView lottieFront;

  @NonNull
  public final IncludeRoomRankSecondLineBinding secondLine;

  @NonNull
  public final TextView tvDiff;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOfficial;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final View viewOwnerTip;

  public IncludeRoomRankMineBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar, @NonNull TextView btnRank, @NonNull ImageView ivGender, @NonNull LinearLayout layoutContent, @NonNull LinearLayout llEffect, @NonNull LottieAnimationView lottieBack, @NonNull LottieAnimationView lottieFront, @NonNull IncludeRoomRankSecondLineBinding secondLine, @NonNull TextView tvDiff, @NonNull TextView tvName, @NonNull TextView tvOfficial, @NonNull TextView tvPoint, @NonNull TextView tvRanking, @NonNull View viewOwnerTip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnRank = btnRank;
    this.ivGender = ivGender;
    this.layoutContent = layoutContent;
    this.llEffect = llEffect;
    this.lottieBack = lottieBack;
    this.lottieFront = lottieFront;
    this.secondLine = secondLine;
    this.tvDiff = tvDiff;
    this.tvName = tvName;
    this.tvOfficial = tvOfficial;
    this.tvPoint = tvPoint;
    this.tvRanking = tvRanking;
    this.viewOwnerTip = viewOwnerTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRoomRankMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRoomRankMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_room_rank_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRoomRankMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_rank;
      TextView btnRank = ViewBindings.findChildViewById(rootView, id);
      if (btnRank == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.ll_effect;
      LinearLayout llEffect = ViewBindings.findChildViewById(rootView, id);
      if (llEffect == null) {
        break missingId;
      }

      id = R.id.lottie_back;
      LottieAnimationView lottieBack = ViewBindings.findChildViewById(rootView, id);
      if (lottieBack == null) {
        break missingId;
      }

      id = R.id.lottie_front;
      LottieAnimationView lottieFront = ViewBindings.findChildViewById(rootView, id);
      if (lottieFront == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine_ = ViewBindings.findChildViewById(rootView, id);
      if (secondLine_ == null) {
        break missingId;
      }
      IncludeRoomRankSecondLineBinding secondLine = IncludeRoomRankSecondLineBinding.bind(secondLine_);

      id = R.id.tv_diff;
      TextView tvDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvDiff == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_official;
      TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.view_owner_tip;
      View viewOwnerTip = ViewBindings.findChildViewById(rootView, id);
      if (viewOwnerTip == null) {
        break missingId;
      }

      return new IncludeRoomRankMineBinding((LinearLayout) rootView, avatar, btnRank, ivGender, layoutContent, llEffect, lottieBack, lottieFront, secondLine, tvDiff, tvName, tvOfficial, tvPoint, tvRanking, viewOwnerTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
