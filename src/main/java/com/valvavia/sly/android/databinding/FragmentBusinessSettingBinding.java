/*
 * Binds the fragment_business_setting layout, a SmartRefreshLayout root holding a business card
 * list and an included confirm-button layout. Both inflate methods end in bind. bind first finds
 * the list, then finds the included view and wraps it in a nested OutfitPopupBottomBinding, and
 * throws a NullPointerException naming the first id it cannot find. The refreshLayout field is the
 * root itself, so it needs no lookup.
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

public final class FragmentBusinessSettingBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  @NonNull
  public final RecyclerView businessCardList;

  /**
   * A nested binding for the included layout, giving typed access to that layout's children.
   */
  @NonNull
  public final OutfitPopupBottomBinding outfitConfirmButton;

  /**
   * The same object as root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentBusinessSettingBinding(@NonNull SmartRefreshLayout root,
      @NonNull RecyclerView businessCardList,
      @NonNull OutfitPopupBottomBinding outfitConfirmButton,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.businessCardList = businessCardList;
    this.outfitConfirmButton = outfitConfirmButton;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBusinessSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; attachToParent true makes the code add the view to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_business_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the confirm button, so when both views are absent the message names
      // business_card_list.
      id = R.id.business_card_list;
      RecyclerView businessCardList = rootView.findViewById(id);
      if (businessCardList == null) {
        break missingId;
      }

      id = R.id.outfit_confirm_button;
      // Looked up as a plain View because only its nested binding is kept.
      View outfitConfirmButton = rootView.findViewById(id);
      if (outfitConfirmButton == null) {
        break missingId;
      }
      // OutfitPopupBottomBinding.bind receives only a view that was actually found, never null.
      OutfitPopupBottomBinding binding_outfitConfirmButton = OutfitPopupBottomBinding.bind(outfitConfirmButton);

      // A cast of the root, not a child lookup; a root of another type throws ClassCastException
      // here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentBusinessSettingBinding((SmartRefreshLayout) rootView, businessCardList,
          binding_outfitConfirmButton, refreshLayout);
    }
    // Reached only through a break; id still holds the lookup that failed, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
