package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.RichEditor;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;
import per.wsj.library.AndRatingBar;

public final class ActivityCommentDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final RoundedImageView ivGameLogo;

  @NonNull
  public final ImageView ivGameMember;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ImageView ivSelf;

  @NonNull
  public final TextView ivStatus;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivUseful;

  @NonNull
  public final View layoutEmpty;

  @NonNull
  public final View layoutGameScore;

  @NonNull
  public final LayoutStarHorizontalGdBinding layoutStar;

  @NonNull
  public final View layoutUseful;

  @NonNull
  public final LottieAnimationView lottieUseful;

  @NonNull
  public final LottieAnimationView memberSvga;

  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGameAction;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameScore;

  @NonNull
  public final EditText tvInput;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final DrawableText tvReplyNum;

  @NonNull
  public final TextView tvTimeRegion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseful;

  @NonNull
  public final ImageView viewBack;

  public ActivityCommentDetailBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull ImageView ivFlag, @NonNull RoundedImageView ivGameLogo,
      @NonNull ImageView ivGameMember, @NonNull AppCompatImageView ivMore,
      @NonNull ImageView ivSelf, @NonNull TextView ivStatus, @NonNull ImageView ivTop,
      @NonNull ImageView ivUseful, @NonNull View layoutEmpty, @NonNull View layoutGameScore,
      @NonNull LayoutStarHorizontalGdBinding layoutStar, @NonNull View layoutUseful, @NonNull LottieAnimationView lottieUseful,
      @NonNull LottieAnimationView memberSvga, @NonNull AndRatingBar ratingBar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RichEditor richEditor,
      @NonNull RecyclerView rvReply, @NonNull TextView tvContent, @NonNull TextView tvGameAction,
      @NonNull TextView tvGameName, @NonNull TextView tvGameScore, @NonNull EditText tvInput,
      @NonNull TextView tvNickname, @NonNull TextView tvPlayTime, @NonNull DrawableText tvReplyNum,
      @NonNull TextView tvTimeRegion, @NonNull TextView tvTitle, @NonNull TextView tvUseful,
      @NonNull ImageView viewBack) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivFlag = ivFlag;
    this.ivGameLogo = ivGameLogo;
    this.ivGameMember = ivGameMember;
    this.ivMore = ivMore;
    this.ivSelf = ivSelf;
    this.ivStatus = ivStatus;
    this.ivTop = ivTop;
    this.ivUseful = ivUseful;
    this.layoutEmpty = layoutEmpty;
    this.layoutGameScore = layoutGameScore;
    this.layoutStar = layoutStar;
    this.layoutUseful = layoutUseful;
    this.lottieUseful = lottieUseful;
    this.memberSvga = memberSvga;
    this.ratingBar = ratingBar;
    this.refreshLayout = refreshLayout;
    this.richEditor = richEditor;
    this.rvReply = rvReply;
    this.tvContent = tvContent;
    this.tvGameAction = tvGameAction;
    this.tvGameName = tvGameName;
    this.tvGameScore = tvGameScore;
    this.tvInput = tvInput;
    this.tvNickname = tvNickname;
    this.tvPlayTime = tvPlayTime;
    this.tvReplyNum = tvReplyNum;
    this.tvTimeRegion = tvTimeRegion;
    this.tvTitle = tvTitle;
    this.tvUseful = tvUseful;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_game_logo;
      RoundedImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.iv_game_member;
      ImageView ivGameMember = ViewBindings.findChildViewById(rootView, id);
      if (ivGameMember == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_self;
      ImageView ivSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivSelf == null) {
        break missingId;
      }

      id = R.id.iv_status;
      TextView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_useful;
      ImageView ivUseful = ViewBindings.findChildViewById(rootView, id);
      if (ivUseful == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_game_score;
      View layoutGameScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameScore == null) {
        break missingId;
      }

      id = R.id.layout_star;
      View layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }
      LayoutStarHorizontalGdBinding binding_layoutStar = LayoutStarHorizontalGdBinding.bind(layoutStar);

      id = R.id.layout_useful;
      View layoutUseful = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseful == null) {
        break missingId;
      }

      id = R.id.lottie_useful;
      LottieAnimationView lottieUseful = ViewBindings.findChildViewById(rootView, id);
      if (lottieUseful == null) {
        break missingId;
      }

      id = R.id.member_svga;
      LottieAnimationView memberSvga = ViewBindings.findChildViewById(rootView, id);
      if (memberSvga == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AndRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rich_editor;
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_game_action;
      TextView tvGameAction = ViewBindings.findChildViewById(rootView, id);
      if (tvGameAction == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_score;
      TextView tvGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = R.id.tv_input;
      EditText tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      DrawableText tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_time_region;
      TextView tvTimeRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRegion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_useful;
      TextView tvUseful = ViewBindings.findChildViewById(rootView, id);
      if (tvUseful == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      return new ActivityCommentDetailBinding((LinearLayout) rootView, avatar, ivFlag, ivGameLogo,
          ivGameMember, ivMore, ivSelf, ivStatus, ivTop, ivUseful, layoutEmpty, layoutGameScore,
          binding_layoutStar, layoutUseful, lottieUseful, memberSvga, ratingBar, refreshLayout, richEditor, rvReply,
          tvContent, tvGameAction, tvGameName, tvGameScore, tvInput, tvNickname, tvPlayTime,
          tvReplyNum, tvTimeRegion, tvTitle, tvUseful, viewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
