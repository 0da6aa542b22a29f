/*
 * Binds the popup_shark_loading layout: a ConstraintLayout root with a Fresco SimpleDraweeView and
 * an AppCompatImageView. inflate creates the tree and hands it to bind. bind resolves both
 * children by ID and returns an immutable holder, failing on the first ID it cannot find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavia.sly.android.R;

public final class PopupSharkLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView sharkCircle;

  @NonNull
  public final AppCompatImageView sharkLogo;

  public PopupSharkLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView sharkCircle, @NonNull AppCompatImageView sharkLogo) {
    this.rootView = rootView;
    this.sharkCircle = sharkCircle;
    this.sharkLogo = sharkLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSharkLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSharkLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_shark_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSharkLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names differ from the IDs: sharkCircle comes from iv_shark_circle and sharkLogo
      // from iv_shark_logo.
      id = R.id.iv_shark_circle;
      SimpleDraweeView sharkCircle = ViewBindings.findChildViewById(rootView, id);
      if (sharkCircle == null) {
        break missingId;
      }

      id = R.id.iv_shark_logo;
      AppCompatImageView sharkLogo = ViewBindings.findChildViewById(rootView, id);
      if (sharkLogo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new PopupSharkLoadingBinding((ConstraintLayout) rootView, sharkCircle, sharkLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
