package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class FragmentSocietyRecruitPostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText activeValueInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final RecyclerView contentRecommendList;

  @NonNull
  public final RecyclerView gameListView;

  @NonNull
  public final TextView societyNameText;

  @NonNull
  public final EditText welfareInput;

  @NonNull
  public final RecyclerView welfareRecommendList;

  public FragmentSocietyRecruitPostBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activeValueInput, @NonNull EditText contentInput,
      @NonNull RecyclerView contentRecommendList, @NonNull RecyclerView gameListView,
      @NonNull TextView societyNameText, @NonNull EditText welfareInput,
      @NonNull RecyclerView welfareRecommendList) {
    this.rootView = rootView;
    this.activeValueInput = activeValueInput;
    this.contentInput = contentInput;
    this.contentRecommendList = contentRecommendList;
    this.gameListView = gameListView;
    this.societyNameText = societyNameText;
    this.welfareInput = welfareInput;
    this.welfareRecommendList = welfareRecommendList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocietyRecruitPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocietyRecruitPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_society_recruit_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocietyRecruitPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.active_value_input;
      EditText activeValueInput = ViewBindings.findChildViewById(rootView, id);
      if (activeValueInput == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.content_recommend_list;
      RecyclerView contentRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (contentRecommendList == null) {
        break missingId;
      }

      id = R.id.game_list_view;
      RecyclerView gameListView = ViewBindings.findChildViewById(rootView, id);
      if (gameListView == null) {
        break missingId;
      }

      id = R.id.society_name_text;
      TextView societyNameText = ViewBindings.findChildViewById(rootView, id);
      if (societyNameText == null) {
        break missingId;
      }

      id = R.id.welfare_input;
      EditText welfareInput = ViewBindings.findChildViewById(rootView, id);
      if (welfareInput == null) {
        break missingId;
      }

      id = R.id.welfare_recommend_list;
      RecyclerView welfareRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (welfareRecommendList == null) {
        break missingId;
      }

      return new FragmentSocietyRecruitPostBinding((LinearLayout) rootView, activeValueInput,
          contentInput, contentRecommendList, gameListView, societyNameText, welfareInput,
          welfareRecommendList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
