/*
 * Binds the attach_list_item_hs_view_v3 layout, whose single view is a TextView at the root, so
 * rootView and textView are one object. Both inflate overloads build the view and pass it to bind,
 * which checks for null and casts.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

/**
 * A view binding for the `R.layout.attach_list_item_hs_view_v3` layout file. This class allows binding to the
 * views defined in the corresponding layout file safely and efficiently. For more information, see
 * <a href="https://developer.android.com/topic/libraries/view-binding">the View Binding guide</a>.
 */
public final class AttachListItemHsViewV3Binding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public AttachListItemHsViewV3Binding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachListItemHsViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachListItemHsViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from parent without adding the view. Adding then
    // depends on attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.attach_list_item_hs_view_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachListItemHsViewV3Binding bind(@NonNull View rootView) {
    // A null root fails here with the argument named in the message, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView textView = (TextView) rootView;

    return new AttachListItemHsViewV3Binding((TextView) rootView, textView);
  }
}
