/*
 * Gives typed access to the views of the popup_follows layout, so callers don't have to look each
 * one up by id. Both inflate overloads inflate the layout and then pass its root to bind, and
 * callers with a tree already inflated can call bind directly. bind resolves every required child
 * in a fixed order. It builds the binding only when all of them are found, otherwise it throws
 * naming the first id that was not found. The fields are final and set once, so a binding stays
 * tied to the tree it was built from.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupFollowsBinding implements ViewBinding {

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cancelFollows;

  @NonNull
  public final TextView remark;

  /**
   * Typed as a plain View, so any view class under remark_line is accepted, unlike the TextView
   * fields.
   */
  @NonNull
  public final View remarkLine;

  @NonNull
  public final TextView specialFollows;

  public PopupFollowsBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView cancel,
      @NonNull TextView cancelFollows, @NonNull TextView remark, @NonNull View remarkLine,
      @NonNull TextView specialFollows) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelFollows = cancelFollows;
    this.remark = remark;
    this.remarkLine = remarkLine;
    this.specialFollows = specialFollows;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFollowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFollowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, while attachment is left to addView
    // below. When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.popup_follows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFollowsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_follows;
      TextView cancelFollows = ViewBindings.findChildViewById(rootView, id);
      if (cancelFollows == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_line;
      View remarkLine = ViewBindings.findChildViewById(rootView, id);
      if (remarkLine == null) {
        break missingId;
      }

      id = R.id.special_follows;
      TextView specialFollows = ViewBindings.findChildViewById(rootView, id);
      if (specialFollows == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root class throws
      // ClassCastException here.
      return new PopupFollowsBinding((LinearLayoutCompat) rootView, cancel, cancelFollows, remark,
          remarkLine, specialFollows);
    }
    // id still holds the last id tried. For example, if cancel and cancel_follows are found but
    // remark is not, the message names remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
