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

public final class LayoutRoomRankMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout layoutLiving;

  @NonNull
  public final LayoutRoomRankSecondLineBinding layoutSecondLine;

  @NonNull
  public final LottieAnimationView lottieLiving;

  @NonNull
  public final LottieAnimationView lottieWave;

  @NonNull
  public final TextView tvDiffValue;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOfficial;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRanking;

  public LayoutRoomRankMineBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar, @NonNull ImageView ivGender, @NonNull LinearLayout layoutItem, @NonNull LinearLayout layoutLiving, @NonNull LayoutRoomRankSecondLineBinding layoutSecondLine, @NonNull LottieAnimationView lottieLiving, @NonNull LottieAnimationView lottieWave, @NonNull TextView tvDiffValue, @NonNull TextView tvNickname, @NonNull TextView tvOfficial, @NonNull TextView tvPoint, @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivGender = ivGender;
    this.layoutItem = layoutItem;
    this.layoutLiving = layoutLiving;
    this.layoutSecondLine = layoutSecondLine;
    this.lottieLiving = lottieLiving;
    this.lottieWave = lottieWave;
    this.tvDiffValue = tvDiffValue;
    this.tvNickname = tvNickname;
    this.tvOfficial = tvOfficial;
    this.tvPoint = tvPoint;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomRankMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomRankMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_rank_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomRankMineBinding bind(@NonNull View rootView) {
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

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layout_living;
      LinearLayout layoutLiving = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiving == null) {
        break missingId;
      }

      id = R.id.layout_second_line;
      View layoutSecondLine_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondLine_ == null) {
        break missingId;
      }
      LayoutRoomRankSecondLineBinding layoutSecondLine = LayoutRoomRankSecondLineBinding.bind(layoutSecondLine_);

      id = R.id.lottie_living;
      LottieAnimationView lottieLiving = ViewBindings.findChildViewById(rootView, id);
      if (lottieLiving == null) {
        break missingId;
      }

      id = R.id.lottie_wave;
      LottieAnimationView lottieWave = ViewBindings.findChildViewById(rootView, id);
      if (lottieWave == null) {
        break missingId;
      }

      id = R.id.tv_diff_value;
      TextView tvDiffValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffValue == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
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

      return new LayoutRoomRankMineBinding((LinearLayout) rootView, avatar, ivGender, layoutItem, layoutLiving, layoutSecondLine, lottieLiving, lottieWave, tvDiffValue, tvNickname, tvOfficial, tvPoint, tvRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
