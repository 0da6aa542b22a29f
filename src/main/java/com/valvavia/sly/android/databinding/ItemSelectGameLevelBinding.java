/*
 * Wraps the item_select_game_level layout, whose root is a single TextView. That one view serves
 * as both the binding's root and its level field. inflate creates the view and passes it to bind,
 * which only checks for null and casts.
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

public final class ItemSelectGameLevelBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView level;

  public ItemSelectGameLevelBinding(@NonNull TextView rootView, @NonNull TextView level) {
    this.rootView = rootView;
    this.level = level;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectGameLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGameLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_game_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectGameLevelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: level is the root itself, so level and rootView are one and the
    // same object.
    TextView level = (TextView) rootView;

    // Throws ClassCastException when given a view that is not a TextView.
    return new ItemSelectGameLevelBinding((TextView) rootView, level);
  }
}
