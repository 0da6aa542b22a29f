/*
 * Binds the outfit base layout, whose root is a SmartRefreshLayout, exposing a FrameLayout
 * container, a nested OutfitPopupBottomBinding and the refresh layout. bind finds the container,
 * then the outfit_confirm_button view, which it hands to OutfitPopupBottomBinding.bind. If either
 * lookup fails, bind throws a NullPointerException naming that id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentOutfitBaseBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Obtained in bind from the view with id outfit_confirm_button, not looked up under an id of its
   * own.
   */
  @NonNull
  public final OutfitPopupBottomBinding outfitPopupBottom;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentOutfitBaseBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout container, @NonNull OutfitPopupBottomBinding outfitPopupBottom,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.outfitPopupBottom = outfitPopupBottom;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutfitBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutfitBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_outfit_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutfitBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.outfit_confirm_button;
      View outfitConfirmButton = rootView.findViewById(id);
      if (outfitConfirmButton == null) {
        break missingId;
      }
      // Runs only after the button lookup succeeds, so from here it is never handed null.
      OutfitPopupBottomBinding outfitPopupBottom = OutfitPopupBottomBinding.bind(outfitConfirmButton);

      // No lookup is needed because the refresh layout is the root itself, so swipeRefreshLayout
      // and getRoot return the same object.
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentOutfitBaseBinding((SmartRefreshLayout) rootView, container,
          outfitPopupBottom, swipeRefreshLayout);
    }
    // id still holds the value from the lookup that broke out, either container or
    // outfit_confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
