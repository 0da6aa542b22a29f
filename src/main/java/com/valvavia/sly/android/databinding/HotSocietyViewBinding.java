/*
 * Wraps the hot_society_view layout, exposing its title text, the more and refresh icons, the list
 * and the refresh label as typed fields. The inflate overloads create the tree from that layout
 * and pass it to bind. bind checks the five children in a fixed order and builds the binding only
 * when all are found; otherwise it throws, naming the first missing ID. The root is kept alongside
 * the children and returned by getRoot.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class HotSocietyViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hotSociety;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refreshTv;

  public HotSocietyViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hotSociety,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivRefresh,
      @NonNull RecyclerView recyclerView, @NonNull TextView refreshTv) {
    this.rootView = rootView;
    this.hotSociety = hotSociety;
    this.ivMore = ivMore;
    this.ivRefresh = ivRefresh;
    this.recyclerView = recyclerView;
    this.refreshTv = refreshTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSocietyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSocietyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent. The
    // root is added by hand below, and a null parent with attachToParent true would fail at
    // addView.
    View root = inflater.inflate(R.layout.hot_society_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSocietyViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Children are checked in the order hot_society, iv_more, iv_refresh, recycler_view,
    // refreshTv. If both iv_refresh and refreshTv are missing, the message names only iv_refresh,
    // because the break happens at the first failure.
    missingId: {
      id = R.id.hot_society;
      TextView hotSociety = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotSociety == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshTv;
      TextView refreshTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws if the layout's root is of another type.
      return new HotSocietyViewBinding((ConstraintLayout) rootView, hotSociety, ivMore, ivRefresh,
          recyclerView, refreshTv);
    }
    // This line is reached only through a break, so id is the resource that was not found, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
