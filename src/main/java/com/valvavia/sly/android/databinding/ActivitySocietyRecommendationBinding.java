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

public final class ActivitySocietyRecommendationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnSociety;

  @NonNull
  public final RecyclerView flSocietyList;

  @NonNull
  public final View rankingEntry;

  @NonNull
  public final View recommendHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSociety;

  @NonNull
  public final TextView tvRanking;

  public ActivitySocietyRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSociety, @NonNull RecyclerView flSocietyList, @NonNull View rankingEntry,
      @NonNull View recommendHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvSociety, @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.btnSociety = btnSociety;
    this.flSocietyList = flSocietyList;
    this.rankingEntry = rankingEntry;
    this.recommendHeader = recommendHeader;
    this.refreshLayout = refreshLayout;
    this.rvSociety = rvSociety;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocietyRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocietyRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_society_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocietyRecommendationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_society;
      TextView btnSociety = ViewBindings.findChildViewById(rootView, id);
      if (btnSociety == null) {
        break missingId;
      }

      id = R.id.fl_society_list;
      RecyclerView flSocietyList = ViewBindings.findChildViewById(rootView, id);
      if (flSocietyList == null) {
        break missingId;
      }

      id = R.id.ranking_entry;
      View rankingEntry = ViewBindings.findChildViewById(rootView, id);
      if (rankingEntry == null) {
        break missingId;
      }

      id = R.id.recommend_header;
      View recommendHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendHeader == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_society;
      RecyclerView rvSociety = ViewBindings.findChildViewById(rootView, id);
      if (rvSociety == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      return new ActivitySocietyRecommendationBinding((LinearLayout) rootView, btnSociety,
          flSocietyList, rankingEntry, recommendHeader, refreshLayout, rvSociety, tvRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
