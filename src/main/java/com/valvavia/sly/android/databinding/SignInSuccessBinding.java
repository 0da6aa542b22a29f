/*
 * Binds the sign_in_success layout, a LinearLayout root with two TextViews, to typed fields. Both
 * inflate overloads end in bind, which resolves item_name and then item_ok and throws if either is
 * absent, so instances bind returns never hold a null view.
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

public final class SignInSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemOk;

  public SignInSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull TextView itemOk) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemOk = itemOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_in_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_ok;
      TextView itemOk = ViewBindings.findChildViewById(rootView, id);
      if (itemOk == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root cast requires a LinearLayout.
      return new SignInSuccessBinding((LinearLayout) rootView, itemName, itemOk);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // a readable name. For example, with item_name present and item_ok absent, the message ends
    // with package:id/item_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
