package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityStrangerMessageSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView receiveOption;

  @NonNull
  public final AppCompatCheckedTextView rejectOption;

  public ActivityStrangerMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView receiveOption, @NonNull AppCompatCheckedTextView rejectOption) {
    this.rootView = rootView;
    this.receiveOption = receiveOption;
    this.rejectOption = rejectOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStrangerMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrangerMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stranger_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrangerMessageSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.receive_option;
      AppCompatCheckedTextView receiveOption = ViewBindings.findChildViewById(rootView, id);
      if (receiveOption == null) {
        break missingId;
      }

      id = R.id.reject_option;
      AppCompatCheckedTextView rejectOption = ViewBindings.findChildViewById(rootView, id);
      if (rejectOption == null) {
        break missingId;
      }

      return new ActivityStrangerMessageSettingBinding((LinearLayout) rootView, receiveOption,
          rejectOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
