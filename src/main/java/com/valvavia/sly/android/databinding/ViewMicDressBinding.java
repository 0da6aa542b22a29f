package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.AnimViewWrapper;

public final class ViewMicDressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AnimViewWrapper dressAnimView;

  public ViewMicDressBinding(@NonNull FrameLayout rootView, @NonNull AnimViewWrapper dressAnimView) {
    this.rootView = rootView;
    this.dressAnimView = dressAnimView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMicDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mic_dress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMicDressBinding bind(@NonNull View rootView) {
    int id = R.id.dress_anim_view;
    AnimViewWrapper dressAnimView = ViewBindings.findChildViewById(rootView, id);
    if (dressAnimView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewMicDressBinding((FrameLayout) rootView, dressAnimView);
  }
}
