/*
 * Turns the view_recommend_hot_society layout into a holder of typed view references. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up four required children by id
 * and stores them, with the ConstraintLayout root, in final fields. Callers can inflate fresh
 * views or bind a tree that already exists, then use getRoot to place the root on screen.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ViewRecommendHotSocietyBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPopupTitle;

  @NonNull
  public final TextView tvRefresh;

  public ViewRecommendHotSocietyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvPopupTitle, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.recyclerView = recyclerView;
    this.tvPopupTitle = tvPopupTitle;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendHotSocietyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendHotSocietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's LayoutParams are built from it, but attaching is left to
    // the next step so that inflate returns the layout root rather than the parent; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_recommend_hot_society, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendHotSocietyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id just tried,
    // so the exception names the first missing child in lookup order; e.g. if iv_refresh exists
    // but recycler_view does not, the message ends with the resource name of recycler_view.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new ViewRecommendHotSocietyBinding((ConstraintLayout) rootView, ivRefresh,
          recyclerView, tvPopupTitle, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
