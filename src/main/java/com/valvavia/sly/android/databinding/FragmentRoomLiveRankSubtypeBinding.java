package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class FragmentRoomLiveRankSubtypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatarTop1;

  @NonNull
  public final Avatar avatarTop2;

  @NonNull
  public final Avatar avatarTop3;

  @NonNull
  public final ImageView ivLastTop3;

  @NonNull
  public final View layoutLastTop3;

  @NonNull
  public final View layoutLivingTop1;

  @NonNull
  public final View layoutLivingTop2;

  @NonNull
  public final View layoutLivingTop3;

  @NonNull
  public final LayoutRoomRankMineBinding layoutMyRank;

  @NonNull
  public final View layoutTop1;

  @NonNull
  public final View layoutTop2;

  @NonNull
  public final View layoutTop3;

  @NonNull
  public final LottieAnimationView lottieLivingTop1;

  @NonNull
  public final LottieAnimationView lottieLivingTop2;

  @NonNull
  public final LottieAnimationView lottieLivingTop3;

  @NonNull
  public final LottieAnimationView lottieWaveTop1;

  @NonNull
  public final LottieAnimationView lottieWaveTop2;

  @NonNull
  public final LottieAnimationView lottieWaveTop3;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRankList;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvNameTop1;

  @NonNull
  public final TextView tvNameTop2;

  @NonNull
  public final TextView tvNameTop3;

  @NonNull
  public final TextView tvPointTop1;

  @NonNull
  public final TextView tvPointTop2;

  @NonNull
  public final TextView tvPointTop3;

  @NonNull
  public final TextView tvRankTitle;

  public FragmentRoomLiveRankSubtypeBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatarTop1, @NonNull Avatar avatarTop2, @NonNull Avatar avatarTop3, @NonNull ImageView ivLastTop3, @NonNull View layoutLastTop3, @NonNull View layoutLivingTop1, @NonNull View layoutLivingTop2, @NonNull View layoutLivingTop3, @NonNull LayoutRoomRankMineBinding layoutMyRank, @NonNull View layoutTop1, @NonNull View layoutTop2, @NonNull View layoutTop3, @NonNull LottieAnimationView lottieLivingTop1, @NonNull LottieAnimationView lottieLivingTop2, @NonNull LottieAnimationView lottieLivingTop3, @NonNull LottieAnimationView lottieWaveTop1, @NonNull LottieAnimationView lottieWaveTop2, @NonNull LottieAnimationView lottieWaveTop3, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRankList, @NonNull TextView tvCountdown, @NonNull TextView tvNameTop1, @NonNull TextView tvNameTop2, @NonNull TextView tvNameTop3, @NonNull TextView tvPointTop1, @NonNull TextView tvPointTop2, @NonNull TextView tvPointTop3, @NonNull TextView tvRankTitle) {
    this.rootView = rootView;
    this.avatarTop1 = avatarTop1;
    this.avatarTop2 = avatarTop2;
    this.avatarTop3 = avatarTop3;
    this.ivLastTop3 = ivLastTop3;
    this.layoutLastTop3 = layoutLastTop3;
    this.layoutLivingTop1 = layoutLivingTop1;
    this.layoutLivingTop2 = layoutLivingTop2;
    this.layoutLivingTop3 = layoutLivingTop3;
    this.layoutMyRank = layoutMyRank;
    this.layoutTop1 = layoutTop1;
    this.layoutTop2 = layoutTop2;
    this.layoutTop3 = layoutTop3;
    this.lottieLivingTop1 = lottieLivingTop1;
    this.lottieLivingTop2 = lottieLivingTop2;
    this.lottieLivingTop3 = lottieLivingTop3;
    this.lottieWaveTop1 = lottieWaveTop1;
    this.lottieWaveTop2 = lottieWaveTop2;
    this.lottieWaveTop3 = lottieWaveTop3;
    this.refreshLayout = refreshLayout;
    this.rvRankList = rvRankList;
    this.tvCountdown = tvCountdown;
    this.tvNameTop1 = tvNameTop1;
    this.tvNameTop2 = tvNameTop2;
    this.tvNameTop3 = tvNameTop3;
    this.tvPointTop1 = tvPointTop1;
    this.tvPointTop2 = tvPointTop2;
    this.tvPointTop3 = tvPointTop3;
    this.tvRankTitle = tvRankTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomLiveRankSubtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomLiveRankSubtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_live_rank_subtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomLiveRankSubtypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_top1;
      Avatar avatarTop1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarTop1 == null) {
        break missingId;
      }

      id = R.id.avatar_top2;
      Avatar avatarTop2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarTop2 == null) {
        break missingId;
      }

      id = R.id.avatar_top3;
      Avatar avatarTop3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarTop3 == null) {
        break missingId;
      }

      id = R.id.iv_last_top3;
      ImageView ivLastTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLastTop3 == null) {
        break missingId;
      }

      id = R.id.layout_last_top3;
      View layoutLastTop3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastTop3 == null) {
        break missingId;
      }

      id = R.id.layout_living_top1;
      View layoutLivingTop1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivingTop1 == null) {
        break missingId;
      }

      id = R.id.layout_living_top2;
      View layoutLivingTop2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivingTop2 == null) {
        break missingId;
      }

      id = R.id.layout_living_top3;
      View layoutLivingTop3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivingTop3 == null) {
        break missingId;
      }

      id = R.id.layout_my_rank;
      View layoutMyRank_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyRank_ == null) {
        break missingId;
      }
      LayoutRoomRankMineBinding layoutMyRank = LayoutRoomRankMineBinding.bind(layoutMyRank_);

      id = R.id.layout_top1;
      View layoutTop1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop1 == null) {
        break missingId;
      }

      id = R.id.layout_top2;
      View layoutTop2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop2 == null) {
        break missingId;
      }

      id = R.id.layout_top3;
      View layoutTop3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop3 == null) {
        break missingId;
      }

      id = R.id.lottie_living_top1;
      LottieAnimationView lottieLivingTop1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieLivingTop1 == null) {
        break missingId;
      }

      id = R.id.lottie_living_top2;
      LottieAnimationView lottieLivingTop2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieLivingTop2 == null) {
        break missingId;
      }

      id = R.id.lottie_living_top3;
      LottieAnimationView lottieLivingTop3 = ViewBindings.findChildViewById(rootView, id);
      if (lottieLivingTop3 == null) {
        break missingId;
      }

      id = R.id.lottie_wave_top1;
      LottieAnimationView lottieWaveTop1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieWaveTop1 == null) {
        break missingId;
      }

      id = R.id.lottie_wave_top2;
      LottieAnimationView lottieWaveTop2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieWaveTop2 == null) {
        break missingId;
      }

      id = R.id.lottie_wave_top3;
      LottieAnimationView lottieWaveTop3 = ViewBindings.findChildViewById(rootView, id);
      if (lottieWaveTop3 == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_rank_list;
      RecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankList == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_name_top1;
      TextView tvNameTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTop1 == null) {
        break missingId;
      }

      id = R.id.tv_name_top2;
      TextView tvNameTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTop2 == null) {
        break missingId;
      }

      id = R.id.tv_name_top3;
      TextView tvNameTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTop3 == null) {
        break missingId;
      }

      id = R.id.tv_point_top1;
      TextView tvPointTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTop1 == null) {
        break missingId;
      }

      id = R.id.tv_point_top2;
      TextView tvPointTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTop2 == null) {
        break missingId;
      }

      id = R.id.tv_point_top3;
      TextView tvPointTop3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTop3 == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      return new FragmentRoomLiveRankSubtypeBinding((LinearLayout) rootView, avatarTop1, avatarTop2, avatarTop3, ivLastTop3, layoutLastTop3, layoutLivingTop1, layoutLivingTop2, layoutLivingTop3, layoutMyRank, layoutTop1, layoutTop2, layoutTop3, lottieLivingTop1, lottieLivingTop2, lottieLivingTop3, lottieWaveTop1, lottieWaveTop2, lottieWaveTop3, refreshLayout, rvRankList, tvCountdown, tvNameTop1, tvNameTop2, tvNameTop3, tvPointTop1, tvPointTop2, tvPointTop3, tvRankTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
