/*
 * Binds fragment_game_tag, whose single view is a VerticalRecyclerView serving as both root and
 * list, so getRoot and recyclerView return one object. Callers reach bind through inflate or call
 * it directly with an existing view.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.VerticalRecyclerView;

public final class FragmentGameTagBinding implements ViewBinding {
  @NonNull
  public final VerticalRecyclerView rootView;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  public FragmentGameTagBinding(@NonNull VerticalRecyclerView rootView,
      @NonNull VerticalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public VerticalRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added after inflation, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_game_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup happens here: the root itself is the list, and a root of another type fails
    // this cast.
    VerticalRecyclerView recyclerView = (VerticalRecyclerView) rootView;

    return new FragmentGameTagBinding((VerticalRecyclerView) rootView, recyclerView);
  }
}
