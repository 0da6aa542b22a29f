/*
 * Binds fragment_game_record_list, a layout whose root is itself a VerticalRecyclerView, so
 * rootView and recyclerView name the same object. bind does no child lookup: it only checks for
 * null and casts the root.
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

public final class FragmentGameRecordListBinding implements ViewBinding {
  @NonNull
  public final VerticalRecyclerView rootView;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  public FragmentGameRecordListBinding(@NonNull VerticalRecyclerView rootView,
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
  public static FragmentGameRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameRecordListBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException labelled rootView, since the @NonNull
    // annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is found by casting the root, not by searching by ID; a root of another type throws
    // ClassCastException.
    VerticalRecyclerView recyclerView = (VerticalRecyclerView) rootView;

    return new FragmentGameRecordListBinding((VerticalRecyclerView) rootView, recyclerView);
  }
}
