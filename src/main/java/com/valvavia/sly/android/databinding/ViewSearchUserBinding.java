/*
 * Binds view_search_user into a parent the caller already has. inflate adds the layout's views to
 * that parent and then binds the parent itself, so getRoot returns the caller's view rather than a
 * new root. bind requires two descendants, a BLEditText input and a clean image, and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.valvavia.sly.android.R;

public final class ViewSearchUserBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever view the caller passes, not a view built from
   * this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BLEditText etInput;

  @NonNull
  public final ImageView ivClean;

  public ViewSearchUserBinding(@NonNull View rootView, @NonNull BLEditText etInput,
      @NonNull ImageView ivClean) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClean = ivClean;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // No parentless overload exists; a null parent is rejected here before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent; its return value is not
    // needed because bind then searches parent, which now contains them.
    inflater.inflate(R.layout.view_search_user, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order with id set before each one, so a break reports et_input if it is
    // absent and iv_clean only when et_input was found.
    missingId: {
      id = R.id.et_input;
      BLEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      return new ViewSearchUserBinding(rootView, etInput, ivClean);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
