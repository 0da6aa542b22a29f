/*
 * Inflates the mine_intimate_header layout, or wraps one that already exists, and keeps its
 * LinearLayoutCompat root and three image views. Both inflate overloads end in bind. bind looks up
 * action_0, action_0_new and action_1 in that order and throws, naming the first that is missing,
 * so a returned binding has all three images.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class MineIntimateHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView action0;

  @NonNull
  public final ImageView action0New;

  @NonNull
  public final ImageView action1;

  public MineIntimateHeaderBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView action0,
      @NonNull ImageView action0New, @NonNull ImageView action1) {
    this.rootView = rootView;
    this.action0 = action0;
    this.action0New = action0New;
    this.action1 = action1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MineIntimateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineIntimateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout params but not attached, so the inflated root,
    // not the parent, is what gets bound; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.mine_intimate_header, parent, false);
    // When the flag is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineIntimateHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Each lookup stores its id before searching, so a break reports the right view. For example,
    // if action_0 is found but action_0_new is not, the exception names R.id.action_0_new and
    // action_1 is not searched.
    missingId: {
      id = R.id.action_0;
      ImageView action0 = ViewBindings.findChildViewById(rootView, id);
      if (action0 == null) {
        break missingId;
      }

      id = R.id.action_0_new;
      ImageView action0New = ViewBindings.findChildViewById(rootView, id);
      if (action0New == null) {
        break missingId;
      }

      id = R.id.action_1;
      ImageView action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new MineIntimateHeaderBinding((LinearLayoutCompat) rootView, action0, action0New,
          action1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
