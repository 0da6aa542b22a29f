/*
 * Inflates R.layout.footer_more, or wraps a root inflated elsewhere, and keeps its LinearLayout
 * root, a DrawableText child, and the root again as layout. bind requires only the more view by
 * id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class FooterMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DrawableText more;

  @NonNull
  public final LinearLayout layout;

  public FooterMoreBinding(@NonNull LinearLayout rootView, @NonNull DrawableText more,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.more = more;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The one required lookup. If more is absent, the error below names it.
      id = R.id.more;
      DrawableText more = ViewBindings.findChildViewById(rootView, R.id.more);
      if (more == null) {
        break missingId;
      }

      // No id lookup here: layout and rootView are the same object. This cast can fail only with
      // ClassCastException, when the root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      return new FooterMoreBinding((LinearLayout) rootView, more, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
