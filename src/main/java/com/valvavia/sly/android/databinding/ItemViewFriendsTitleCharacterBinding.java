/*
 * Binds the item_view_friends_title_character layout, whose root is itself a TextView, so no child
 * lookups take place. Both inflate overloads end in bind, which null-checks and casts the root and
 * exposes it under two fields.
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

public final class ItemViewFriendsTitleCharacterBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Refers to the same object as rootView, so a change made through either field affects the one
   * view.
   */
  @NonNull
  public final TextView titleText;

  public ItemViewFriendsTitleCharacterBinding(@NonNull TextView rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFriendsTitleCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFriendsTitleCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_friends_title_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFriendsTitleCharacterBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast of the root itself rather than a child lookup; it throws ClassCastException if the
    // layout root is not a TextView.
    TextView titleText = (TextView) rootView;

    return new ItemViewFriendsTitleCharacterBinding(titleText, titleText);
  }
}
