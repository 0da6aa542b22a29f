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

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class ActivitySocietyDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView applyJoinConditionTxv;

  @NonNull
  public final View applySociety;

  @NonNull
  public final TextView archiveCount;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View backView;

  @NonNull
  public final ImageView blurredAvatar;

  @NonNull
  public final TextView condition;

  @NonNull
  public final View explain;

  @NonNull
  public final TextView gameCount;

  @NonNull
  public final RecyclerView honorList;

  @NonNull
  public final TextView honorTitle;

  @NonNull
  public final TextView intro;

  @NonNull
  public final View introductionMoreTxv;

  @NonNull
  public final TextView introductionTxv;

  @NonNull
  public final TextView joinActionTv;

  @NonNull
  public final RecyclerView labelList;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView manager;

  @NonNull
  public final RecyclerView managerList;

  @NonNull
  public final RecyclerView matchList;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notice;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final TextView rankTxv;

  @NonNull
  public final TextView ranking;

  @NonNull
  public final View rankingSocietyMembers;

  @NonNull
  public final View rules;

  @NonNull
  public final RecyclerView rvManager;

  @NonNull
  public final TextView society;

  @NonNull
  public final ImageView societyBackground;

  @NonNull
  public final TextView societyId;

  @NonNull
  public final RoundedImageView societyLogo;

  @NonNull
  public final TextView societyNo;

  @NonNull
  public final View unfold;

  @NonNull
  public final SocietyDetailNameplateBinding cPostVipDrawer;

  public ActivitySocietyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyJoinConditionTxv, @NonNull View applySociety,
      @NonNull TextView archiveCount, @NonNull ImageView back, @NonNull View backView,
      @NonNull ImageView blurredAvatar, @NonNull TextView condition, @NonNull View explain,
      @NonNull TextView gameCount, @NonNull RecyclerView honorList, @NonNull TextView honorTitle,
      @NonNull TextView intro, @NonNull View introductionMoreTxv, @NonNull TextView introductionTxv,
      @NonNull TextView joinActionTv, @NonNull RecyclerView labelList, @NonNull TextView labelTitle,
      @NonNull TextView manager, @NonNull RecyclerView managerList, @NonNull RecyclerView matchList,
      @NonNull TextView memberCount, @NonNull TextView name, @NonNull TextView notice,
      @NonNull ImageView portrait, @NonNull TextView rankTxv, @NonNull TextView ranking,
      @NonNull View rankingSocietyMembers, @NonNull View rules, @NonNull RecyclerView rvManager,
      @NonNull TextView society, @NonNull ImageView societyBackground, @NonNull TextView societyId,
      @NonNull RoundedImageView societyLogo, @NonNull TextView societyNo, @NonNull View unfold, @NonNull SocietyDetailNameplateBinding cPostVipDrawer) {
    this.cPostVipDrawer = cPostVipDrawer;
    this.rootView = rootView;
    this.applyJoinConditionTxv = applyJoinConditionTxv;
    this.applySociety = applySociety;
    this.archiveCount = archiveCount;
    this.back = back;
    this.backView = backView;
    this.blurredAvatar = blurredAvatar;
    this.condition = condition;
    this.explain = explain;
    this.gameCount = gameCount;
    this.honorList = honorList;
    this.honorTitle = honorTitle;
    this.intro = intro;
    this.introductionMoreTxv = introductionMoreTxv;
    this.introductionTxv = introductionTxv;
    this.joinActionTv = joinActionTv;
    this.labelList = labelList;
    this.labelTitle = labelTitle;
    this.manager = manager;
    this.managerList = managerList;
    this.matchList = matchList;
    this.memberCount = memberCount;
    this.name = name;
    this.notice = notice;
    this.portrait = portrait;
    this.rankTxv = rankTxv;
    this.ranking = ranking;
    this.rankingSocietyMembers = rankingSocietyMembers;
    this.rules = rules;
    this.rvManager = rvManager;
    this.society = society;
    this.societyBackground = societyBackground;
    this.societyId = societyId;
    this.societyLogo = societyLogo;
    this.societyNo = societyNo;
    this.unfold = unfold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocietyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocietyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_society_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocietyDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.apply_join_condition_txv;
      TextView applyJoinConditionTxv = ViewBindings.findChildViewById(rootView, id);
      if (applyJoinConditionTxv == null) {
        break missingId;
      }

      id = R.id.apply_society;
      View applySociety = ViewBindings.findChildViewById(rootView, id);
      if (applySociety == null) {
        break missingId;
      }

      id = R.id.archive_count;
      TextView archiveCount = ViewBindings.findChildViewById(rootView, id);
      if (archiveCount == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_view;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.blurred_avatar;
      ImageView blurredAvatar = ViewBindings.findChildViewById(rootView, id);
      if (blurredAvatar == null) {
        break missingId;
      }

      id = R.id.condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.explain;
      View explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.game_count;
      TextView gameCount = ViewBindings.findChildViewById(rootView, id);
      if (gameCount == null) {
        break missingId;
      }

      id = R.id.honor_list;
      RecyclerView honorList = ViewBindings.findChildViewById(rootView, id);
      if (honorList == null) {
        break missingId;
      }

      id = R.id.honor_title;
      TextView honorTitle = ViewBindings.findChildViewById(rootView, id);
      if (honorTitle == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.introduction_more_txv;
      View introductionMoreTxv = ViewBindings.findChildViewById(rootView, id);
      if (introductionMoreTxv == null) {
        break missingId;
      }

      id = R.id.introduction_txv;
      TextView introductionTxv = ViewBindings.findChildViewById(rootView, id);
      if (introductionTxv == null) {
        break missingId;
      }

      id = R.id.join_action_tv;
      TextView joinActionTv = ViewBindings.findChildViewById(rootView, id);
      if (joinActionTv == null) {
        break missingId;
      }

      id = R.id.label_list;
      RecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.manager;
      TextView manager = ViewBindings.findChildViewById(rootView, id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.manager_list;
      RecyclerView managerList = ViewBindings.findChildViewById(rootView, id);
      if (managerList == null) {
        break missingId;
      }

      id = R.id.match_list;
      RecyclerView matchList = ViewBindings.findChildViewById(rootView, id);
      if (matchList == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.portrait;
      ImageView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.rank_txv;
      TextView rankTxv = ViewBindings.findChildViewById(rootView, id);
      if (rankTxv == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.ranking_society_members;
      View rankingSocietyMembers = ViewBindings.findChildViewById(rootView, id);
      if (rankingSocietyMembers == null) {
        break missingId;
      }

      id = R.id.rules;
      View rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.rv_manager;
      RecyclerView rvManager = ViewBindings.findChildViewById(rootView, id);
      if (rvManager == null) {
        break missingId;
      }

      id = R.id.society;
      TextView society = ViewBindings.findChildViewById(rootView, id);
      if (society == null) {
        break missingId;
      }

      id = R.id.society_background;
      ImageView societyBackground = ViewBindings.findChildViewById(rootView, id);
      if (societyBackground == null) {
        break missingId;
      }

      id = R.id.society_id;
      TextView societyId = ViewBindings.findChildViewById(rootView, id);
      if (societyId == null) {
        break missingId;
      }

      id = R.id.society_logo;
      RoundedImageView societyLogo = ViewBindings.findChildViewById(rootView, id);
      if (societyLogo == null) {
        break missingId;
      }

      id = R.id.society_no;
      TextView societyNo = ViewBindings.findChildViewById(rootView, id);
      if (societyNo == null) {
        break missingId;
      }

      id = R.id.unfold;
      View unfold = ViewBindings.findChildViewById(rootView, id);
      if (unfold == null) {
        break missingId;
      }

      id = R.id.c_post_vip_drawer;
      View cPostVipDrawer = ViewBindings.findChildViewById(rootView, id);
      if (cPostVipDrawer == null) {
        break missingId;
      }
      SocietyDetailNameplateBinding binding_cPostVipDrawer = SocietyDetailNameplateBinding.bind(cPostVipDrawer);

      return new ActivitySocietyDetailBinding((LinearLayout) rootView, applyJoinConditionTxv,
          applySociety, archiveCount, back, backView, blurredAvatar, condition, explain, gameCount,
          honorList, honorTitle, intro, introductionMoreTxv, introductionTxv, joinActionTv,
          labelList, labelTitle, manager, managerList, matchList, memberCount, name, notice,
          portrait, rankTxv, ranking, rankingSocietyMembers, rules, rvManager, society,
          societyBackground, societyId, societyLogo, societyNo, unfold, binding_cPostVipDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
