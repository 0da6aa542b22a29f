package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class DialogCommonSelecteAvatarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View albumView;

  @NonNull
  public final RecyclerView avatarRecycler;

  @NonNull
  public final View cameraView;

  @NonNull
  public final View cancelView;

  @NonNull
  public final View changeView;

  @NonNull
  public final FrameLayout photoLayout;

  public DialogCommonSelecteAvatarBinding(@NonNull LinearLayout rootView, @NonNull View albumView,
      @NonNull RecyclerView avatarRecycler, @NonNull View cameraView, @NonNull View cancelView,
      @NonNull View changeView, @NonNull FrameLayout photoLayout) {
    this.rootView = rootView;
    this.albumView = albumView;
    this.avatarRecycler = avatarRecycler;
    this.cameraView = cameraView;
    this.cancelView = cancelView;
    this.changeView = changeView;
    this.photoLayout = photoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSelecteAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSelecteAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_selecte_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonSelecteAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_view;
      View albumView = ViewBindings.findChildViewById(rootView, id);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.avatar_recycler;
      RecyclerView avatarRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarRecycler == null) {
        break missingId;
      }

      id = R.id.camera_view;
      View cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cancel_view;
      View cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.change_view;
      View changeView = ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      FrameLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      return new DialogCommonSelecteAvatarBinding((LinearLayout) rootView, albumView,
          avatarRecycler, cameraView, cancelView, changeView, photoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
