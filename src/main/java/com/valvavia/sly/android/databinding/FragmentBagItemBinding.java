package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentBagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewStub previewStub;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BagItemOutfitBottomBinding outfitBottom;

  public FragmentBagItemBinding(@NonNull LinearLayout rootView, @NonNull ViewStub previewStub,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull BagItemOutfitBottomBinding outfitBottom) {
    this.rootView = rootView;
    this.previewStub = previewStub;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.outfitBottom = outfitBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preview_stub;
      ViewStub previewStub = ViewBindings.findChildViewById(rootView, id);
      if (previewStub == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.outfit_bottom;
      View outfitBottomView = ViewBindings.findChildViewById(rootView, id);
      if (outfitBottomView == null) {
        break missingId;
      }
      BagItemOutfitBottomBinding outfitBottom = BagItemOutfitBottomBinding.bind(outfitBottomView);

      return new FragmentBagItemBinding((LinearLayout) rootView, previewStub, recyclerView,
          refreshLayout, outfitBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
