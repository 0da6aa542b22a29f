/*
 * Gives typed access to the views of an inflated layout that holds a text field, a history tag
 * list with its controls, and a fragment container. Each inflate overload calls bind. bind checks
 * eight ids under the LinearLayout root in a fixed order and passes the found views to the
 * constructor, or throws naming the first one that is absent.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.tagview.TagListView;

/**
 * Fields are set once in the constructor and never reassigned, so a holder always points at the
 * views it was bound to.
 */
public final class ActivitySearchSimpleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final TagListView tagviewSearchHistory;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvRecord;

  public ActivitySearchSimpleBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView ivClean,
      @NonNull LinearLayout llSearchHistory, @NonNull TagListView tagviewSearchHistory,
      @NonNull TextView tvCancel, @NonNull TextView tvClean, @NonNull TextView tvRecord) {
    // Nothing is validated here; bind is the only shown caller, and it supplies views only after
    // they pass its null checks.
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.ivClean = ivClean;
    this.llSearchHistory = llSearchHistory;
    this.tagviewSearchHistory = tagviewSearchHistory;
    this.tvCancel = tvCancel;
    this.tvClean = tvClean;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater drops the root's layout attributes from the XML, and the
    // result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attaching is done by the addView below. This keeps bind
    // working on the same root either way; a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_search_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: if et_search and tv_record were both absent, the message
      // would name et_search.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // Only the container view is captured. bind does not add or look up any fragment inside it.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.tagview_search_history;
      TagListView tagviewSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tagviewSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. Any other root type throws a
      // ClassCastException here, after every lookup has passed.
      return new ActivitySearchSimpleBinding((LinearLayout) rootView, etSearch, fragmentContainer,
          ivClean, llSearchHistory, tagviewSearchHistory, tvCancel, tvClean, tvRecord);
    }
    // Reached only by a break, so id is the first id that failed. getResourceName gives the full
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
