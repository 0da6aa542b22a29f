/*
 * Wraps the inflated popup_youth_model layout, exposing its root LinearLayout and two TextView
 * children. Both inflate overloads end in bind, which checks item_ok and then item_open_ym. It
 * throws with the name of the first one it cannot find; on success it builds the binding around
 * the root.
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

public final class PopupYouthModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView okItem;

  @NonNull
  public final TextView openYmItem;

  /**
   * Called by bind with views it has already found; it copies the three references without
   * checking them.
   */
  public PopupYouthModelBinding(@NonNull LinearLayout rootView, @NonNull TextView okItem,
      @NonNull TextView openYmItem) {
    this.rootView = rootView;
    this.okItem = okItem;
    this.openYmItem = openYmItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupYouthModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupYouthModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand so that attaching stays optional. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popup_youth_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupYouthModelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      id = R.id.item_ok;
      TextView okItem = ViewBindings.findChildViewById(rootView, id);
      if (okItem == null) {
        break missingId;
      }

      id = R.id.item_open_ym;
      TextView openYmItem = ViewBindings.findChildViewById(rootView, id);
      if (openYmItem == null) {
        break missingId;
      }

      // The root cast runs only after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when both children exist.
      return new PopupYouthModelBinding((LinearLayout) rootView, okItem, openYmItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
