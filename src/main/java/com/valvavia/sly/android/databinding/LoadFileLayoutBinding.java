/*
 * Binds the file loading screen: a LinearLayout root holding title and name texts, a share avatar
 * and text, a RecyclerView, refresh texts, an empty-state layout and several inner LinearLayouts.
 * inflate builds load_file_layout and passes the root to bind. bind checks twelve child ids in a
 * fixed order, stops at the first absent one, and also assigns the root itself to llContainer. The
 * returned object is a fixed set of final references taken at bind time.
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

import com.valvavia.sly.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LoadFileLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView causeTv;

  /**
   * Found as a descendant of the root, not necessarily a direct child, since the lookup searches
   * each child's subtree.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyRefreshTv;

  @NonNull
  public final LinearLayout glTopLl;

  /**
   * Alias of rootView, set in bind by casting the root; both fields refer to one view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView nameTv;

  /**
   * Only the view is bound; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final CircleImageView shareHead;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final LinearLayout spinnerLl;

  @NonNull
  public final TextView tempTv;

  @NonNull
  public final TextView titleTv;

  public LoadFileLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView causeTv,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyRefreshTv,
      @NonNull LinearLayout glTopLl, @NonNull LinearLayout llContainer, @NonNull TextView nameTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView refreshTv,
      @NonNull CircleImageView shareHead, @NonNull TextView shareTv,
      @NonNull LinearLayout spinnerLl, @NonNull TextView tempTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.causeTv = causeTv;
    this.emptyLayout = emptyLayout;
    this.emptyRefreshTv = emptyRefreshTv;
    this.glTopLl = glTopLl;
    this.llContainer = llContainer;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.refreshTv = refreshTv;
    this.shareHead = shareHead;
    this.shareTv = shareTv;
    this.spinnerLl = spinnerLl;
    this.tempTv = tempTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.load_file_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadFileLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups follow field order, so when several ids are absent only the earliest is reported; if
    // just title_tv is absent, eleven lookups succeed before the break.
    missingId: {
      id = R.id.cause_tv;
      TextView causeTv = ViewBindings.findChildViewById(rootView, id);
      if (causeTv == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_refresh_tv;
      TextView emptyRefreshTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefreshTv == null) {
        break missingId;
      }

      id = R.id.gl_top_ll;
      LinearLayout glTopLl = ViewBindings.findChildViewById(rootView, id);
      if (glTopLl == null) {
        break missingId;
      }

      // Placed between lookups but performs no search: the root is reused, so this step cannot
      // take the missing-id path, and a non-LinearLayout root throws ClassCastException here
      // before name_tv is checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.share_head;
      // A view with this id of another type fails here with ClassCastException rather than the
      // missing-view message.
      CircleImageView shareHead = ViewBindings.findChildViewById(rootView, id);
      if (shareHead == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.spinner_ll;
      LinearLayout spinnerLl = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLl == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      TextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new LoadFileLayoutBinding((LinearLayout) rootView, causeTv, emptyLayout, emptyRefreshTv,
          glTopLl, llContainer, nameTv, recyclerView, refreshTv, shareHead, shareTv, spinnerLl,
          tempTv, titleTv);
    }
    // id is the last value assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
