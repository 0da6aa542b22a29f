package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class ActivityMessageCenterDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View f;

  @NonNull
  public final View g;

  @NonNull
  public final RecyclerView h;

  @NonNull
  public final SmartRefreshLayout i;

  @NonNull
  public final View j;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView shieldIcon;

  @NonNull
  public final TextView titleView;

  public ActivityMessageCenterDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull View d, @NonNull View e, @NonNull ImageView emptyImage, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText, @NonNull View f, @NonNull View g, @NonNull RecyclerView h, @NonNull SmartRefreshLayout i, @NonNull View j, @NonNull TextView k, @NonNull TextView moreButton, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView shieldIcon, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.d = d;
    this.e = e;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.moreButton = moreButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.shieldIcon = shieldIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_center_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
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

      id = R.id.shield_icon;
      ImageView shieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (shieldIcon == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // the detail screen reads the same views under shortened names
      View d = backButton;
      View e = moreButton;
      View f = shieldIcon;
      View g = emptyLayout;
      RecyclerView h = recyclerView;
      SmartRefreshLayout i = refreshLayout;
      TextView k = titleView;

      return new ActivityMessageCenterDetailBinding((LinearLayout) rootView, backButton, d, e, emptyImage, emptyLayout, emptyText, f, g, h, i, j, k, moreButton, recyclerView, refreshLayout, shieldIcon, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
