/*
 * Binds the game_apply_view layout, whose LinearLayout root has no required children, so bind only
 * checks and casts the root. contentView and rootView are the same object.
 * GameApplyReserveViewBinding relies on this bind to wrap its included copy of the layout.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class GameApplyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  public GameApplyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameApplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameApplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_apply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameApplyViewBinding bind(@NonNull View rootView) {
    // The check is explicit because there is no child lookup to fail first. Without it, a null
    // root would pass the cast and yield null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout contentView = (LinearLayout) rootView;

    return new GameApplyViewBinding((LinearLayout) rootView, contentView);
  }
}
