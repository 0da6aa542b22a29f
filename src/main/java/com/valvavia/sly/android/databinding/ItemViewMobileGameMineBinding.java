/*
 * Binds the item_view_mobile_game_mine layout, a LinearLayoutCompat root holding two required
 * image views. inflate builds the tree and delegates to bind, which finds both images by id and
 * fails with a NullPointerException naming the first id it cannot find.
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

public final class ItemViewMobileGameMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView mobileGameAll;

  @NonNull
  public final ImageView mobileGameMine;

  public ItemViewMobileGameMineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView mobileGameAll, @NonNull ImageView mobileGameMine) {
    this.rootView = rootView;
    this.mobileGameAll = mobileGameAll;
    this.mobileGameMine = mobileGameMine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMobileGameMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMobileGameMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that container,
    // while attaching stays under the caller's flag.
    View root = inflater.inflate(R.layout.item_view_mobile_game_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMobileGameMineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of the labeled block leaves the missing view's
    // id for the error message; if mobile_game_all is absent, mobile_game_mine is never searched.
    missingId: {
      id = R.id.mobile_game_all;
      ImageView mobileGameAll = ViewBindings.findChildViewById(rootView, id);
      if (mobileGameAll == null) {
        break missingId;
      }

      id = R.id.mobile_game_mine;
      ImageView mobileGameMine = ViewBindings.findChildViewById(rootView, id);
      if (mobileGameMine == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; another type throws ClassCastException here.
      return new ItemViewMobileGameMineBinding((LinearLayoutCompat) rootView, mobileGameAll,
          mobileGameMine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
