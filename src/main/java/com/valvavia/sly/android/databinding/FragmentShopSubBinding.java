/*
 * Inflates the shop sub page under a FrameLayout root and binds an included sub-layout, a
 * RecyclerView and a SmartRefreshLayout. The included view is bound right away through
 * OutfitAybBottomBinding.bind, before the remaining lookups run. Both inflate overloads end in
 * bind, which throws on any missing id in this layout, while failures inside the included layout
 * come from the nested bind itself.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentShopSubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final OutfitAybBottomBinding outfitAybBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentShopSubBinding(@NonNull FrameLayout rootView,
      @NonNull OutfitAybBottomBinding outfitAybBottom, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.outfitAybBottom = outfitAybBottom;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopSubBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.outfit_ayb_bottom;
      View outfitAybBottom = ViewBindings.findChildViewById(rootView, id);
      if (outfitAybBottom == null) {
        break missingId;
      }
      // Binding the nested layout before the later lookups means that a fault inside it is raised
      // even if recycler_view or refresh_layout is also missing.
      OutfitAybBottomBinding binding_outfitAybBottom = OutfitAybBottomBinding.bind(outfitAybBottom);

      // id is reassigned before each lookup so that the exception below always names the view that
      // was actually absent.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The nested binding is passed in, not its root view; callers reach the inner views through
      // outfitAybBottom.
      return new FragmentShopSubBinding((FrameLayout) rootView, binding_outfitAybBottom,
          recyclerView, refreshLayout);
    }
    // getResourceName turns the failing id into package:type/name text, such as a name ending
    // id/outfit_ayb_bottom when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
