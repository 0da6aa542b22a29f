package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ViewRoomGameGoBangMicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftMicLayout;

  @NonNull
  public final FrameLayout rightMicLayout;

  @NonNull
  public final ImageView vsImage;

  public ViewRoomGameGoBangMicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout leftMicLayout, @NonNull FrameLayout rightMicLayout,
      @NonNull ImageView vsImage) {
    this.rootView = rootView;
    this.leftMicLayout = leftMicLayout;
    this.rightMicLayout = rightMicLayout;
    this.vsImage = vsImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomGameGoBangMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomGameGoBangMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_game_go_bang_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomGameGoBangMicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_mic_layout;
      FrameLayout leftMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftMicLayout == null) {
        break missingId;
      }

      id = R.id.right_mic_layout;
      FrameLayout rightMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightMicLayout == null) {
        break missingId;
      }

      id = R.id.vs_image;
      ImageView vsImage = ViewBindings.findChildViewById(rootView, id);
      if (vsImage == null) {
        break missingId;
      }

      return new ViewRoomGameGoBangMicBinding((LinearLayout) rootView, leftMicLayout,
          rightMicLayout, vsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
