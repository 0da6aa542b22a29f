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

public final class ActivityCreateVoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnAddOption;

  @NonNull
  public final EditText etVoteTitle;

  @NonNull
  public final RecyclerView rvVoteOptions;

  @NonNull
  public final TextView tvEndTime;

  public ActivityCreateVoteBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddOption,
      @NonNull EditText etVoteTitle, @NonNull RecyclerView rvVoteOptions,
      @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.btnAddOption = btnAddOption;
    this.etVoteTitle = etVoteTitle;
    this.rvVoteOptions = rvVoteOptions;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_option;
      TextView btnAddOption = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOption == null) {
        break missingId;
      }

      id = R.id.et_vote_title;
      EditText etVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (etVoteTitle == null) {
        break missingId;
      }

      id = R.id.rv_vote_options;
      RecyclerView rvVoteOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvVoteOptions == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      return new ActivityCreateVoteBinding((LinearLayout) rootView, btnAddOption, etVoteTitle,
          rvVoteOptions, tvEndTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
