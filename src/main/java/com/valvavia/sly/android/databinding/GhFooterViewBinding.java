/*
 * Binds the gh_footer_view layout: a FrameLayout root with one TextView, which has the id
 * contact_tv. inflate creates the root without attaching it, adds it to parent when asked, and
 * then calls bind. bind throws an exception naming contact_tv if that child is absent.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class GhFooterViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView contactTv;

  public GhFooterViewBinding(@NonNull FrameLayout rootView, @NonNull TextView contactTv) {
    this.rootView = rootView;
    this.contactTv = contactTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GhFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GhFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; the root is added below
    // when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.gh_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GhFooterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the lookup fails, control breaks to the throw with id still R.id.contact_tv.
    missingId: {
      id = R.id.contact_tv;
      TextView contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout; here that happens
      // only after the child lookup has succeeded.
      return new GhFooterViewBinding((FrameLayout) rootView, contactTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
