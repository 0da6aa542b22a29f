/*
 * Wraps the inflated popup_web_view_v2 layout and exposes its root LinearLayout, a plain View
 * child and a CardView child. Both inflate overloads route through bind, which checks the two
 * child ids in order and throws naming the first absent one. contentLayout is the root view
 * itself, not a separate child.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupWebViewV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewClick;

  @NonNull
  public final CardView webContainer;

  public PopupWebViewV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull View viewClick,
      @NonNull CardView webContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.viewClick = viewClick;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWebViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWebViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_web_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWebViewV2Binding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports the id that was not found.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout fails with
      // ClassCastException before either child is checked. contentLayout and rootView end up as
      // the same object.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // Reached only when view_click was found. If both children are missing, the error names
      // view_click because it is checked first.
      id = R.id.web_container;
      CardView webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new PopupWebViewV2Binding((LinearLayout) rootView, contentLayout, viewClick,
          webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
