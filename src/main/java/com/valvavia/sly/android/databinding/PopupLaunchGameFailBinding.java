/*
 * Maps the launch-game-failure popup layout onto a LinearLayout root and four text views. inflate
 * inflates R.layout.popup_launch_game_fail and delegates to bind. bind checks cancel_tv, ccs_tv,
 * explain_tv and ok_tv in that order and constructs the binding once all four resolve. A missing
 * view ends bind with a NullPointerException whose message carries that view's resource name.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupLaunchGameFailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView ccsTv;

  @NonNull
  public final TextView explainTv;

  @NonNull
  public final TextView okTv;

  public PopupLaunchGameFailBinding(@NonNull LinearLayout root, @NonNull TextView cancelTv,
      @NonNull TextView ccsTv, @NonNull TextView explainTv, @NonNull TextView okTv) {
    this.root = root;
    this.cancelTv = cancelTv;
    this.ccsTv = ccsTv;
    this.explainTv = explainTv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupLaunchGameFailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is stored in id before its lookup, so a break leaves id pointing at the view that
    // could not be found.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.ccs_tv;
      TextView ccsTv = ViewBindings.findChildViewById(rootView, id);
      if (ccsTv == null) {
        break missingId;
      }

      id = R.id.explain_tv;
      TextView explainTv = ViewBindings.findChildViewById(rootView, id);
      if (explainTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; the layout file must use that as its top element, or
      // this throws ClassCastException.
      return new PopupLaunchGameFailBinding((LinearLayout) rootView, cancelTv, ccsTv, explainTv,
          okTv);
    }
    // For example, with cancel_tv and ccs_tv found but explain_tv missing, id is R.id.explain_tv
    // and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupLaunchGameFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root carries no container layout params and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLaunchGameFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the parent is used only to resolve layout params. The optional
    // addView afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_launch_game_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
