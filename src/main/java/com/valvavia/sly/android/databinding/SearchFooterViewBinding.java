/*
 * Wraps the search_footer_view layout: inflate inflates it and hands the root to bind, which looks
 * up the two required children by id and builds a holder of the root LinearLayout, the
 * RelativeLayout and the TextView. Every field is final and set once in the constructor, so a
 * binding always points at the views of one inflated tree.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class SearchFooterViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ivSearchFooter;

  @NonNull
  public final TextView ivSearchMessage;

  public SearchFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ivSearchFooter, @NonNull TextView ivSearchMessage) {
    this.rootView = rootView;
    this.ivSearchFooter = ivSearchFooter;
    this.ivSearchMessage = ivSearchMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false keeps inflate returning the layout root
    // rather than the parent. Attaching by hand afterwards still lets bind receive that root. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFooterViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_search_footer;
      RelativeLayout ivSearchFooter = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchFooter == null) {
        break missingId;
      }

      id = R.id.iv_search_message;
      TextView ivSearchMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchMessage == null) {
        break missingId;
      }

      return new SearchFooterViewBinding((LinearLayout) rootView, ivSearchFooter, ivSearchMessage);
    }
    // id holds the id that was last assigned, so getResourceName reports the first child not found
    // in check order; e.g. when iv_search_footer exists but iv_search_message does not, the
    // message names iv_search_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
