package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class FragmentRoomLiveRankPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatarTop1;

  @NonNull
  public final Avatar avatarTop2;

  @NonNull
  public final Avatar avatarTop3;

  @NonNull
  public final IncludeRoomRankMineBinding includeMyRank;

  @NonNull
  public final ImageView ivLastTopTitle;

  @NonNull
  public final View layoutLastTop;

  @NonNull
  public final View layoutTop1;

  @NonNull
  public final View layoutTop2;

  @NonNull
  public final View layoutTop3;

  @NonNull
  public final LinearLayout llEffectTop1;

  @NonNull
  public final LinearLayout llEffectTop2;

  @NonNull
  public final LinearLayout llEffectTop3;

  @NonNull
  public final LottieAnimationView lottieBackTop1;

  @NonNull
  public final LottieAnimationView lottieBackTop2;

  @NonNull
  public final LottieAnimationView lottieBackTop3;

  @NonNull
  public final LottieAnimationView lottieFrontTop1;

  @NonNull
  public final LottieAnimationView lottieFrontTop2;

  @NonNull
  public final LottieAnimationView lottieFrontTop3;

  @NonNull
  public final RadioButton rbSubtypeDay;

  @NonNull
  public final RadioGroup rgSubtype;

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

  public FragmentRoomLiveRankPopupBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatarTop1, @NonNull Avatar avatarTop2, @NonNull Avatar avatarTop3, @NonNull IncludeRoomRankMineBinding includeMyRank, @NonNull ImageView ivLastTopTitle, @NonNull View layoutLastTop, @NonNull View layoutTop1, @NonNull View layoutTop2, @NonNull View layoutTop3, @NonNull LinearLayout llEffectTop1, @NonNull LinearLayout llEffectTop2, @NonNull LinearLayout llEffectTop3, @NonNull LottieAnimationView lottieBackTop1, @NonNull LottieAnimationView lottieBackTop2, @NonNull LottieAnimationView lottieBackTop3, @NonNull LottieAnimationView lottieFrontTop1, @NonNull LottieAnimationView lottieFrontTop2, @NonNull LottieAnimationView lottieFrontTop3, @NonNull RadioButton rbSubtypeDay, @NonNull RadioGroup rgSubtype, @NonNull RecyclerView rvRankList, @NonNull TextView tvCountdown, @NonNull TextView tvNameTop1, @NonNull TextView tvNameTop2, @NonNull TextView tvNameTop3, @NonNull TextView tvPointTop1, @NonNull TextView tvPointTop2, @NonNull TextView tvPointTop3) {
    this.rootView = rootView;
    this.avatarTop1 = avatarTop1;
    this.avatarTop2 = avatarTop2;
    this.avatarTop3 = avatarTop3;
    this.includeMyRank = includeMyRank;
    this.ivLastTopTitle = ivLastTopTitle;
    this.layoutLastTop = layoutLastTop;
    this.layoutTop1 = layoutTop1;
    this.layoutTop2 = layoutTop2;
    this.layoutTop3 = layoutTop3;
    this.llEffectTop1 = llEffectTop1;
    this.llEffectTop2 = llEffectTop2;
    this.llEffectTop3 = llEffectTop3;
    this.lottieBackTop1 = lottieBackTop1;
    this.lottieBackTop2 = lottieBackTop2;
    this.lottieBackTop3 = lottieBackTop3;
    this.lottieFrontTop1 = lottieFrontTop1;
    this.lottieFrontTop2 = lottieFrontTop2;
    this.lottieFrontTop3 = lottieFrontTop3;
    this.rbSubtypeDay = rbSubtypeDay;
    this.rgSubtype = rgSubtype;
    this.rvRankList = rvRankList;
    this.tvCountdown = tvCountdown;
    this.tvNameTop1 = tvNameTop1;
    this.tvNameTop2 = tvNameTop2;
    this.tvNameTop3 = tvNameTop3;
    this.tvPointTop1 = tvPointTop1;
    this.tvPointTop2 = tvPointTop2;
    this.tvPointTop3 = tvPointTop3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomLiveRankPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomLiveRankPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_live_rank_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomLiveRankPopupBinding bind(@NonNull View rootView) {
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

      id = R.id.include_my_rank;
      View includeMyRank_ = ViewBindings.findChildViewById(rootView, id);
      if (includeMyRank_ == null) {
        break missingId;
      }
      IncludeRoomRankMineBinding includeMyRank = IncludeRoomRankMineBinding.bind(includeMyRank_);

      id = R.id.iv_last_top_title;
      ImageView ivLastTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLastTopTitle == null) {
        break missingId;
      }

      id = R.id.layout_last_top;
      View layoutLastTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastTop == null) {
        break missingId;
      }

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

      id = R.id.ll_effect_top1;
      LinearLayout llEffectTop1 = ViewBindings.findChildViewById(rootView, id);
      if (llEffectTop1 == null) {
        break missingId;
      }

      id = R.id.ll_effect_top2;
      LinearLayout llEffectTop2 = ViewBindings.findChildViewById(rootView, id);
      if (llEffectTop2 == null) {
        break missingId;
      }

      id = R.id.ll_effect_top3;
      LinearLayout llEffectTop3 = ViewBindings.findChildViewById(rootView, id);
      if (llEffectTop3 == null) {
        break missingId;
      }

      id = R.id.lottie_back_top1;
      LottieAnimationView lottieBackTop1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieBackTop1 == null) {
        break missingId;
      }

      id = R.id.lottie_back_top2;
      LottieAnimationView lottieBackTop2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieBackTop2 == null) {
        break missingId;
      }

      id = R.id.lottie_back_top3;
      LottieAnimationView lottieBackTop3 = ViewBindings.findChildViewById(rootView, id);
      if (lottieBackTop3 == null) {
        break missingId;
      }

      id = R.id.lottie_front_top1;
      LottieAnimationView lottieFrontTop1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieFrontTop1 == null) {
        break missingId;
      }

      id = R.id.lottie_front_top2;
      LottieAnimationView lottieFrontTop2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieFrontTop2 == null) {
        break missingId;
      }

      id = R.id.lottie_front_top3;
      LottieAnimationView lottieFrontTop3 = ViewBindings.findChildViewById(rootView, id);
      if (lottieFrontTop3 == null) {
        break missingId;
      }

      id = R.id.rb_subtype_day;
      RadioButton rbSubtypeDay = ViewBindings.findChildViewById(rootView, id);
      if (rbSubtypeDay == null) {
        break missingId;
      }

      id = R.id.rg_subtype;
      RadioGroup rgSubtype = ViewBindings.findChildViewById(rootView, id);
      if (rgSubtype == null) {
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

      return new FragmentRoomLiveRankPopupBinding((LinearLayout) rootView, avatarTop1, avatarTop2, avatarTop3, includeMyRank, ivLastTopTitle, layoutLastTop, layoutTop1, layoutTop2, layoutTop3, llEffectTop1, llEffectTop2, llEffectTop3, lottieBackTop1, lottieBackTop2, lottieBackTop3, lottieFrontTop1, lottieFrontTop2, lottieFrontTop3, rbSubtypeDay, rgSubtype, rvRankList, tvCountdown, tvNameTop1, tvNameTop2, tvNameTop3, tvPointTop1, tvPointTop2, tvPointTop3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
