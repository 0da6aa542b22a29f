package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.CommEditText;
import per.wsj.library.AndRatingBar;

public final class ActivityIWantCommentTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDraft;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText editContainer;

  @NonNull
  public final CommEditText etContent;

  @NonNull
  public final RoundedImageView ivGameLogo;

  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvRatingDesc;

  public ActivityIWantCommentTestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnDraft, @NonNull TextView btnSubmit, @NonNull EditText editContainer,
      @NonNull CommEditText etContent, @NonNull RoundedImageView ivGameLogo,
      @NonNull AndRatingBar ratingBar, @NonNull TextView tvCount, @NonNull TextView tvGameName,
      @NonNull TextView tvPlayTime, @NonNull TextView tvRatingDesc) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDraft = btnDraft;
    this.btnSubmit = btnSubmit;
    this.editContainer = editContainer;
    this.etContent = etContent;
    this.ivGameLogo = ivGameLogo;
    this.ratingBar = ratingBar;
    this.tvCount = tvCount;
    this.tvGameName = tvGameName;
    this.tvPlayTime = tvPlayTime;
    this.tvRatingDesc = tvRatingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIWantCommentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIWantCommentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_i_want_comment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIWantCommentTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_draft;
      TextView btnDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnDraft == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_container;
      EditText editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.et_content;
      CommEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_game_logo;
      RoundedImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AndRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_rating_desc;
      TextView tvRatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingDesc == null) {
        break missingId;
      }

      return new ActivityIWantCommentTestBinding((LinearLayout) rootView, btnBack, btnDraft,
          btnSubmit, editContainer, etContent, ivGameLogo, ratingBar, tvCount, tvGameName,
          tvPlayTime, tvRatingDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
