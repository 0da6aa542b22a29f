/*
 * Binds the item_switch_game_view layout, whose root is a single TextView exposed under two names,
 * rootView and gameLabel. The inflate overloads inflate the layout and pass it to bind, which only
 * null-checks and casts.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class ItemSwitchGameViewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView gameLabel;

  public ItemSwitchGameViewBinding(@NonNull TextView rootView, @NonNull TextView gameLabel) {
    this.rootView = rootView;
    this.gameLabel = gameLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_switch_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchGameViewBinding bind(@NonNull View rootView) {
    // A null view fails here with NullPointerException("rootView") rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the label; both fields point to the same
    // TextView, and a root of any other type throws ClassCastException.
    TextView gameLabel = (TextView) rootView;

    return new ItemSwitchGameViewBinding((TextView) rootView, gameLabel);
  }
}
