/*
 * Binds the item_steam_tag layout, whose root is itself the only view: one TextView serves as both
 * rootView and tagLabel, so bind does no id lookup.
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

public final class ItemSteamTagBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tagLabel;

  public ItemSteamTagBinding(@NonNull TextView rootView, @NonNull TextView tagLabel) {
    this.rootView = rootView;
    this.tagLabel = tagLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSteamTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSteamTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_steam_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSteamTagBinding bind(@NonNull View rootView) {
    // Unlike the id-based binders, a null rootView is rejected explicitly with the message
    // rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tagLabel and rootView are the same object, so text set through either shows on the root; a
    // non-TextView root throws ClassCastException.
    TextView tagLabel = (TextView) rootView;

    return new ItemSteamTagBinding((TextView) rootView, tagLabel);
  }
}
