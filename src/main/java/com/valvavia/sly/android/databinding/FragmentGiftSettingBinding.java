/*
 * Binds fragment_gift_setting, whose root is a SmartRefreshLayout holding a preview area, a list
 * and two included layouts. gift_preview and outfit_confirm_button are found as plain Views and
 * then wrapped by their own binding classes' bind, so those two fields are nested bindings rather
 * than views. bind checks six IDs in order and throws naming the first missing one. refreshLayout
 * is never looked up; it is the root itself.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentGiftSettingBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * This is a nested binding over the view found at gift_preview, not a View; its inner views are
   * reached through this object.
   */
  @NonNull
  public final AnimViewBinding giftPreview;

  @NonNull
  public final OutfitPopupBottomBinding outfitConfirmButton;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final TextView previewName;

  @NonNull
  public final TextView previewNameSource;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView: the layout's root is itself the refresh layout, so no ID lookup is
   * made for it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentGiftSettingBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AnimViewBinding giftPreview, @NonNull OutfitPopupBottomBinding outfitConfirmButton,
      @NonNull ConstraintLayout previewContainer, @NonNull TextView previewName,
      @NonNull TextView previewNameSource, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.giftPreview = giftPreview;
    this.outfitConfirmButton = outfitConfirmButton;
    this.previewContainer = previewContainer;
    this.previewName = previewName;
    this.previewNameSource = previewNameSource;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; when attachToParent is true, addView attaches it and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_gift_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.gift_preview;
      View giftPreview = ViewBindings.findChildViewById(rootView, id);
      if (giftPreview == null) {
        break missingId;
      }
      // The included view is handed to AnimViewBinding.bind right after it is found, before the
      // remaining IDs are checked.
      AnimViewBinding binding_giftPreview = AnimViewBinding.bind(giftPreview);

      id = R.id.outfit_confirm_button;
      View outfitConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (outfitConfirmButton == null) {
        break missingId;
      }
      // Wrapped the same way as gift_preview: the view found at outfit_confirm_button becomes the
      // root passed to OutfitPopupBottomBinding.bind.
      OutfitPopupBottomBinding binding_outfitConfirmButton = OutfitPopupBottomBinding.bind(outfitConfirmButton);

      id = R.id.preview_container;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_name;
      TextView previewName = ViewBindings.findChildViewById(rootView, id);
      if (previewName == null) {
        break missingId;
      }

      id = R.id.preview_name_source;
      TextView previewNameSource = ViewBindings.findChildViewById(rootView, id);
      if (previewNameSource == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root supplies refreshLayout. If the root is not a SmartRefreshLayout, this
      // throws ClassCastException after all lookups have passed.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentGiftSettingBinding((SmartRefreshLayout) rootView, binding_giftPreview,
          binding_outfitConfirmButton, previewContainer, previewName, previewNameSource,
          recyclerView, refreshLayout);
    }
    // Reached by a break from any of the six ID checks. For example, a missing preview_name leaves
    // id at preview_name, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
