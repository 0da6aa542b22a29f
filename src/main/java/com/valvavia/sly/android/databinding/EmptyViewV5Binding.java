/*
 * Inflates R.layout.empty_view_v5, or wraps a root inflated elsewhere, and keeps typed references
 * to its LinearLayout root, a button text view, an image view and a message text view. Both
 * inflate overloads end in bind. bind returns a binding only when all three children are found by
 * id, and otherwise throws naming the first one missing.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class EmptyViewV5Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView emptyBtn;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyMessage;

  public EmptyViewV5Binding(@NonNull LinearLayout rootView, @NonNull TextView emptyBtn,
      @NonNull ImageView emptyImg, @NonNull TextView emptyMessage) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
    this.emptyImg = emptyImg;
    this.emptyMessage = emptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewV5Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attachment happens below, so attachToParent
    // true requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.empty_view_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewV5Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order only affects the error. If empty_btn is absent, id is R.id.empty_btn at the break and
    // the other two children are never checked.
    missingId: {
      id = R.id.empty_btn;
      TextView emptyBtn = ViewBindings.findChildViewById(rootView, R.id.empty_btn);
      if (emptyBtn == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, R.id.empty_img);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, R.id.empty_message);
      if (emptyMessage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new EmptyViewV5Binding((LinearLayout) rootView, emptyBtn, emptyImg, emptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
