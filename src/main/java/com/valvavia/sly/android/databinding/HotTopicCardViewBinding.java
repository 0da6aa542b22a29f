/*
 * Wraps the hot_topic_card_view layout, whose root is a scroll container holding a horizontal list
 * and a title text. The inflate overloads build the tree and pass it to bind, which resolves the
 * children by ID and throws, naming the first one absent. The root is stored twice, as rootView
 * and as scrollView, so both fields refer to the same object.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.HorizontalRecyclerView2;

public final class HotTopicCardViewBinding implements ViewBinding {

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HorizontalRecyclerView2 recyclerView;

  @NonNull
  public final TextView titleTv;

  public HotTopicCardViewBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scrollView, @NonNull HorizontalRecyclerView2 recyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HotTopicCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTopicCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, so bind always receives the
    // layout's root. A null parent with attachToParent true fails at that addView.
    View root = inflater.inflate(R.layout.hot_topic_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTopicCardViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The scroll view is the root itself, not a looked-up child, so it cannot be missing and
      // needs no ID check. A root of another type throws here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.recycler_view;
      HorizontalRecyclerView2 recyclerView = (HorizontalRecyclerView2) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The titleTv field is filled from the tv_title ID, so renaming either the field or the ID
      // must keep this pairing.
      id = R.id.tv_title;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new HotTopicCardViewBinding((NestedScrollView) rootView, scrollView, recyclerView,
          titleTv);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
