/*
 * Wraps the popup_selected_society_archive layout, whose root is itself a RecyclerView, so bind
 * does no child lookups. The cast root fills two fields that refer to the same object.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

/**
 * 使用此类绑定视图，而不是使用findViewById。
 */
public final class PopupSelectedSocietyArchiveBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * The same object as rootView, not a child found by id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public PopupSelectedSocietyArchiveBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectedSocietyArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectedSocietyArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the RecyclerView root and not the parent. The addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_selected_society_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectedSocietyArchiveBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView. A null root would otherwise pass both
    // casts and be stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView. The same reference is
    // then passed for both fields.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new PopupSelectedSocietyArchiveBinding((RecyclerView) rootView, recyclerView);
  }
}
