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

import com.valvavia.sly.android.R;

public final class PopupSocietyTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final TextView tvMyTotalActive;

  @NonNull
  public final TextView tvSocietyCurrentActive;

  @NonNull
  public final TextView tvSocietyTotalActive;

  @NonNull
  public final TextView tvTodayActive;

  public PopupSocietyTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton,
      @NonNull RecyclerView rvTask, @NonNull TextView tvMyTotalActive,
      @NonNull TextView tvSocietyCurrentActive, @NonNull TextView tvSocietyTotalActive,
      @NonNull TextView tvTodayActive) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.rvTask = rvTask;
    this.tvMyTotalActive = tvMyTotalActive;
    this.tvSocietyCurrentActive = tvSocietyCurrentActive;
    this.tvSocietyTotalActive = tvSocietyTotalActive;
    this.tvTodayActive = tvTodayActive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSocietyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSocietyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_society_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSocietyTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.tv_my_total_active;
      TextView tvMyTotalActive = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTotalActive == null) {
        break missingId;
      }

      id = R.id.tv_society_current_active;
      TextView tvSocietyCurrentActive = ViewBindings.findChildViewById(rootView, id);
      if (tvSocietyCurrentActive == null) {
        break missingId;
      }

      id = R.id.tv_society_total_active;
      TextView tvSocietyTotalActive = ViewBindings.findChildViewById(rootView, id);
      if (tvSocietyTotalActive == null) {
        break missingId;
      }

      id = R.id.tv_today_active;
      TextView tvTodayActive = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayActive == null) {
        break missingId;
      }

      return new PopupSocietyTaskBinding((LinearLayout) rootView, actionButton, rvTask,
          tvMyTotalActive, tvSocietyCurrentActive, tvSocietyTotalActive, tvTodayActive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
