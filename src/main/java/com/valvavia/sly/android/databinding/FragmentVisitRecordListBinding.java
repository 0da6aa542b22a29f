/*
 * Binds the fragment_visit_record_list layout, whose LinearLayout root contains a summary
 * LinearLayout, two summary text views, a SmartRefreshLayout and a RecyclerView, each found by id
 * at any depth. The two inflate overloads create the tree and delegate to bind, and bind can also
 * wrap a tree inflated elsewhere. Every field is required: bind checks all five ids in a fixed
 * order and throws on the first one that is absent, so a caller never holds a binding with a null
 * field.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentVisitRecordListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSummary;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by the swipeRefreshLayout id, so the field name and the id differ. The same goes for
   * summaryCount and summaryTitle, which are found by tv_summary_count and tv_summary_title.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView summaryCount;

  @NonNull
  public final TextView summaryTitle;

  public FragmentVisitRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSummary, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout swipeRefresh, @NonNull TextView summaryCount,
      @NonNull TextView summaryTitle) {
    this.rootView = rootView;
    this.llSummary = llSummary;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.summaryCount = summaryCount;
    this.summaryTitle = summaryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_visit_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitRecordListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_summary;
      LinearLayout llSummary = ViewBindings.findChildViewById(rootView, id);
      if (llSummary == null) {
        break missingId;
      }

      // This layout uses the camelCase id recyclerView, unlike the recycler_view id used by the
      // society layouts in this package.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_summary_count;
      TextView summaryCount = ViewBindings.findChildViewById(rootView, id);
      if (summaryCount == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      return new FragmentVisitRecordListBinding((LinearLayout) rootView, llSummary, recyclerView,
          swipeRefresh, summaryCount, summaryTitle);
    }
    // Example: a tree with ll_summary and recyclerView but no swipeRefreshLayout stops at the
    // third check. The message then names swipeRefreshLayout even if the summary text views are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
