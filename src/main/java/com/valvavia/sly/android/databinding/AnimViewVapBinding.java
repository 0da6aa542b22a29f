package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * A view binding for the `R.layout.anim_view_vap` layout file. This class allows binding to the
 * views defined in the corresponding layout file safely and efficiently. For more information, see
 * <a href="https://developer.android.com/topic/libraries/view-binding">the View Binding guide</a>.
 */
public final class AnimViewVapBinding implements ViewBinding {
  /**
   * The layout root is the AnimView itself, so rootView and vapView are always the same object.
   */
  @NonNull
  public final AnimView rootView;

  @NonNull
  public final AnimView vapView;

  public AnimViewVapBinding(@NonNull AnimView rootView, @NonNull AnimView vapView) {
    this.rootView = rootView;
    this.vapView = vapView;
  }

  @Override
  @NonNull
  public AnimView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimViewVapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimViewVapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding happens below when attachToParent is set.
    View root = inflater.inflate(R.layout.anim_view_vap, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimViewVapBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not an AnimView.
    AnimView vapView = (AnimView) rootView;

    return new AnimViewVapBinding((AnimView) rootView, vapView);
  }
}
