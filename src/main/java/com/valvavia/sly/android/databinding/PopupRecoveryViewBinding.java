/*
 * Inflates or wraps the popup_recovery_view layout and keeps typed references to its title,
 * message, cancel and OK texts and its list under a FrameLayout root. Either inflate overload
 * inflates the resource and calls bind. bind needs all five children and fails on the first one
 * missing, in the order cancel, message, ok, recycler_view, title. getRoot returns the FrameLayout
 * that was bound.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupRecoveryViewBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the popup_recovery_view root must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  public PopupRecoveryViewBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView messageTv, @NonNull TextView okTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.messageTv = messageTv;
    this.okTv = okTv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecoveryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecoveryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; the following branch calls addView itself and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_recovery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecoveryViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The lookups set id before each find, so the id read after the block always belongs to the
    // view whose lookup returned null. For example, if cancel_tv and message_tv are found but
    // ok_tv is not, the message names ok_tv and the list and title are never looked up.
    missingId: {
      id = R.id.cancel_tv;
      // The result is cast to TextView; a view with this id but of another class throws
      // ClassCastException instead of being reported as missing.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new PopupRecoveryViewBinding((FrameLayout) rootView, cancelTv, messageTv, okTv,
          recyclerView, titleTv);
    }
    // Resolves the failing int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
