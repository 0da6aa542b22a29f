/*
 * Binds the fragment_badge_setting layout, a SmartRefreshLayout root holding an included
 * confirm-button layout and an outfit list. inflate creates the view tree and hands it to bind.
 * bind finds the included view, wraps it in a nested OutfitPopupBottomBinding, then finds the
 * list, and throws a NullPointerException naming the first absent id. The refreshLayout field is
 * the root view itself.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentBadgeSettingBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  /**
   * Nested binding over the included layout; its children are reached through its fields.
   */
  @NonNull
  public final OutfitPopupBottomBinding outfitConfirmButton;

  @NonNull
  public final RecyclerView outfitList;

  /**
   * Refers to the same object as root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentBadgeSettingBinding(@NonNull SmartRefreshLayout root,
      @NonNull OutfitPopupBottomBinding outfitConfirmButton, @NonNull RecyclerView outfitList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.outfitConfirmButton = outfitConfirmButton;
    this.outfitList = outfitList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBadgeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBadgeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the view is added to parent below only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_badge_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBadgeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both children are missing, the exception names
      // outfit_confirm_button.
      id = R.id.outfit_confirm_button;
      View outfitConfirmButton = rootView.findViewById(id);
      if (outfitConfirmButton == null) {
        break missingId;
      }
      // Built right after the included root is found, and before outfit_list is checked; a missing
      // outfit_list still makes the method throw and discards this nested binding.
      OutfitPopupBottomBinding binding_outfitConfirmButton = OutfitPopupBottomBinding.bind(outfitConfirmButton);

      id = R.id.outfit_list;
      RecyclerView outfitList = rootView.findViewById(id);
      if (outfitList == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException
      // rather than the missing-id exception.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentBadgeSettingBinding((SmartRefreshLayout) rootView,
          binding_outfitConfirmButton, outfitList, refreshLayout);
    }
    // Only reached when a lookup returned null; the resource name of the id in hand goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
