package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class FragmentGameDetailRankingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnMySociety;

  @NonNull
  public final View emptyViewV8Ranking;

  @NonNull
  public final View emptyViewV8Society;

  @NonNull
  public final TextView gconButton;

  @NonNull
  public final ImageView ivSocietyAvatar;

  @NonNull
  public final LinearLayout llMyRank;

  @NonNull
  public final LinearLayout llMySocietyCategories;

  @NonNull
  public final View lytDashenRanking;

  @NonNull
  public final View lytMySociety;

  @NonNull
  public final View lytNovice;

  @NonNull
  public final GameRankSocietyNameplateBinding lytSociety;

  @NonNull
  public final View lytSocietyRanking;

  @NonNull
  public final Avatar lytUserHeard;

  @NonNull
  public final RadioGroup rgRankingType;

  @NonNull
  public final RecyclerView rvGdrDashen;

  @NonNull
  public final RecyclerView rvGdrSociety;

  @NonNull
  public final RecyclerView rvMySocietyCategories;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final GameRankMemberLevelBinding tvMemberLevel;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvSocietyCount;

  @NonNull
  public final TextView tvSocietyName;

  @NonNull
  public final TextView tvSocietyRanking;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTime;

  public FragmentGameDetailRankingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMySociety, @NonNull View emptyViewV8Ranking,
      @NonNull View emptyViewV8Society, @NonNull TextView gconButton,
      @NonNull ImageView ivSocietyAvatar, @NonNull LinearLayout llMyRank,
      @NonNull LinearLayout llMySocietyCategories, @NonNull View lytDashenRanking,
      @NonNull View lytMySociety, @NonNull View lytNovice, @NonNull GameRankSocietyNameplateBinding lytSociety,
      @NonNull View lytSocietyRanking,
      @NonNull Avatar lytUserHeard, @NonNull RadioGroup rgRankingType,
      @NonNull RecyclerView rvGdrDashen, @NonNull RecyclerView rvGdrSociety,
      @NonNull RecyclerView rvMySocietyCategories, @NonNull TextView tvHeader,
      @NonNull GameRankMemberLevelBinding tvMemberLevel, @NonNull TextView tvRanking, @NonNull TextView tvSocietyCount,
      @NonNull TextView tvSocietyName, @NonNull TextView tvSocietyRanking,
      @NonNull TextView tvUserName, @NonNull TextView tvUserTime) {
    this.rootView = rootView;
    this.btnMySociety = btnMySociety;
    this.emptyViewV8Ranking = emptyViewV8Ranking;
    this.emptyViewV8Society = emptyViewV8Society;
    this.gconButton = gconButton;
    this.ivSocietyAvatar = ivSocietyAvatar;
    this.llMyRank = llMyRank;
    this.llMySocietyCategories = llMySocietyCategories;
    this.lytDashenRanking = lytDashenRanking;
    this.lytMySociety = lytMySociety;
    this.lytNovice = lytNovice;
    this.lytSociety = lytSociety;
    this.lytSocietyRanking = lytSocietyRanking;
    this.lytUserHeard = lytUserHeard;
    this.rgRankingType = rgRankingType;
    this.rvGdrDashen = rvGdrDashen;
    this.rvGdrSociety = rvGdrSociety;
    this.rvMySocietyCategories = rvMySocietyCategories;
    this.tvHeader = tvHeader;
    this.tvMemberLevel = tvMemberLevel;
    this.tvRanking = tvRanking;
    this.tvSocietyCount = tvSocietyCount;
    this.tvSocietyName = tvSocietyName;
    this.tvSocietyRanking = tvSocietyRanking;
    this.tvUserName = tvUserName;
    this.tvUserTime = tvUserTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_detail_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_my_society;
      TextView btnMySociety = ViewBindings.findChildViewById(rootView, id);
      if (btnMySociety == null) {
        break missingId;
      }

      id = R.id.empty_view_v8_ranking;
      View emptyViewV8Ranking = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewV8Ranking == null) {
        break missingId;
      }

      id = R.id.empty_view_v8_society;
      View emptyViewV8Society = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewV8Society == null) {
        break missingId;
      }

      id = R.id.gcon_button;
      TextView gconButton = ViewBindings.findChildViewById(rootView, id);
      if (gconButton == null) {
        break missingId;
      }

      id = R.id.iv_society_avatar;
      ImageView ivSocietyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSocietyAvatar == null) {
        break missingId;
      }

      id = R.id.ll_my_rank;
      LinearLayout llMyRank = ViewBindings.findChildViewById(rootView, id);
      if (llMyRank == null) {
        break missingId;
      }

      id = R.id.ll_my_society_categories;
      LinearLayout llMySocietyCategories = ViewBindings.findChildViewById(rootView, id);
      if (llMySocietyCategories == null) {
        break missingId;
      }

      id = R.id.lyt_dashen_ranking;
      View lytDashenRanking = ViewBindings.findChildViewById(rootView, id);
      if (lytDashenRanking == null) {
        break missingId;
      }

      id = R.id.lyt_my_society;
      View lytMySociety = ViewBindings.findChildViewById(rootView, id);
      if (lytMySociety == null) {
        break missingId;
      }

      id = R.id.lyt_novice;
      View lytNovice = ViewBindings.findChildViewById(rootView, id);
      if (lytNovice == null) {
        break missingId;
      }

      id = R.id.lyt_society;
      View lytSocietyView = ViewBindings.findChildViewById(rootView, id);
      if (lytSocietyView == null) {
        break missingId;
      }
      GameRankSocietyNameplateBinding lytSociety = GameRankSocietyNameplateBinding.bind(lytSocietyView);

      id = R.id.lyt_society_ranking;
      View lytSocietyRanking = ViewBindings.findChildViewById(rootView, id);
      if (lytSocietyRanking == null) {
        break missingId;
      }

      id = R.id.lyt_user_heard;
      Avatar lytUserHeard = ViewBindings.findChildViewById(rootView, id);
      if (lytUserHeard == null) {
        break missingId;
      }

      id = R.id.rg_ranking_type;
      RadioGroup rgRankingType = ViewBindings.findChildViewById(rootView, id);
      if (rgRankingType == null) {
        break missingId;
      }

      id = R.id.rv_gdr_dashen;
      RecyclerView rvGdrDashen = ViewBindings.findChildViewById(rootView, id);
      if (rvGdrDashen == null) {
        break missingId;
      }

      id = R.id.rv_gdr_society;
      RecyclerView rvGdrSociety = ViewBindings.findChildViewById(rootView, id);
      if (rvGdrSociety == null) {
        break missingId;
      }

      id = R.id.rv_my_society_categories;
      RecyclerView rvMySocietyCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvMySocietyCategories == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_member_level;
      View tvMemberLevelView = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberLevelView == null) {
        break missingId;
      }
      GameRankMemberLevelBinding tvMemberLevel = GameRankMemberLevelBinding.bind(tvMemberLevelView);

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_society_count;
      TextView tvSocietyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSocietyCount == null) {
        break missingId;
      }

      id = R.id.tv_society_name;
      TextView tvSocietyName = ViewBindings.findChildViewById(rootView, id);
      if (tvSocietyName == null) {
        break missingId;
      }

      id = R.id.tv_society_ranking;
      TextView tvSocietyRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvSocietyRanking == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_time;
      TextView tvUserTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTime == null) {
        break missingId;
      }

      return new FragmentGameDetailRankingBinding((LinearLayout) rootView, btnMySociety,
          emptyViewV8Ranking, emptyViewV8Society, gconButton, ivSocietyAvatar, llMyRank,
          llMySocietyCategories, lytDashenRanking, lytMySociety, lytNovice, lytSociety, lytSocietyRanking,
          lytUserHeard, rgRankingType, rvGdrDashen, rvGdrSociety, rvMySocietyCategories, tvHeader,
          tvMemberLevel, tvRanking, tvSocietyCount, tvSocietyName, tvSocietyRanking, tvUserName, tvUserTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
