/*
 * Binds the bottom_list_view_with_cancel layout: a LinearLayout root holding a RecyclerView, a
 * cancel TextView and a title TextView. inflate builds the view tree from the resource and hands
 * it to bind. bind finds each child by id and throws before construction if any is missing.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class BottomListViewWithCancelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Found under id recyclerView; the two TextViews below come from tv_cancel and tv_title.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView titleText;

  public BottomListViewWithCancelBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView cancelText,
      @NonNull TextView titleText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.cancelText = cancelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Lookups go recyclerView, tv_cancel, tv_title, and id is reassigned before each one. On the
   * first null, the code after missingId reports that id's resource name, for instance tv_title
   * when only the title is absent. The root must be a LinearLayout for the cast to succeed.
   */
  @NonNull
  public static BottomListViewWithCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BottomListViewWithCancelBinding((LinearLayout) rootView, recyclerView, cancelText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomListViewWithCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that bind gets the layout root. When attachToParent is
   * true, parent must be non-null, because the view is added by addView.
   */
  @NonNull
  public static BottomListViewWithCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_list_view_with_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
