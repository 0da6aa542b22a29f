package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentSocietyRankingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rankingCountdown;

  @NonNull
  public final RecyclerView rankingList;

  @NonNull
  public final TextView rankingTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ItemViewGameSocietyRankingBinding mineRanking;

  public FragmentSocietyRankingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rankingCountdown, @NonNull RecyclerView rankingList,
      @NonNull TextView rankingTitle, @NonNull SmartRefreshLayout refreshLayout, @NonNull ItemViewGameSocietyRankingBinding mineRanking) {
    this.mineRanking = mineRanking;
    this.rootView = rootView;
    this.rankingCountdown = rankingCountdown;
    this.rankingList = rankingList;
    this.rankingTitle = rankingTitle;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocietyRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocietyRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_society_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocietyRankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ranking_countdown;
      TextView rankingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (rankingCountdown == null) {
        break missingId;
      }

      id = R.id.ranking_list;
      RecyclerView rankingList = ViewBindings.findChildViewById(rootView, id);
      if (rankingList == null) {
        break missingId;
      }

      id = R.id.ranking_title;
      TextView rankingTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankingTitle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.mine_ranking;
      View mineRanking = ViewBindings.findChildViewById(rootView, id);
      if (mineRanking == null) {
        break missingId;
      }
      ItemViewGameSocietyRankingBinding binding_mineRanking = ItemViewGameSocietyRankingBinding.bind(mineRanking);

      return new FragmentSocietyRankingBinding((LinearLayout) rootView, rankingCountdown,
          rankingList, rankingTitle, refreshLayout, binding_mineRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
