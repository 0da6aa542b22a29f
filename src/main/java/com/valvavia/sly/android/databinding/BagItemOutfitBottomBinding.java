package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * Binding for bag_item_outfit_bottom: the bag page's action bar holding the outfit button.
 */
public final class BagItemOutfitBottomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final FrameLayout outfitButton;

  public BagItemOutfitBottomBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout actionContainer, @NonNull FrameLayout outfitButton) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.outfitButton = outfitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagItemOutfitBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bag_item_outfit_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagItemOutfitBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.outfit_button;
      FrameLayout outfitButton = ViewBindings.findChildViewById(rootView, id);
      if (outfitButton == null) {
        break missingId;
      }

      return new BagItemOutfitBottomBinding((FrameLayout) rootView, actionContainer, outfitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
