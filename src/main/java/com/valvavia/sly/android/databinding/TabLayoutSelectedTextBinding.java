/*
 * Binds a layout whose root is a RelativeLayout holding one required TextView. inflate creates the
 * view and passes it to bind. bind finds the text view by ID and fails with the missing ID's
 * resource name if it is absent.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class TabLayoutSelectedTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTopItem;

  private TabLayoutSelectedTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTopItem) {
    this.rootView = rootView;
    this.tvTopItem = tvTopItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutSelectedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutSelectedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_layout_selected_text, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutSelectedTextBinding bind(@NonNull View rootView) {
    int id;
    // Same missing-ID pattern as the larger bindings, reduced to one lookup: id is set before the
    // check so the error path below can name it.
    missingId: {
      id = R.id.tv_top_item;
      TextView tvTopItem = rootView.findViewById(id);
      if (tvTopItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when tv_top_item was
      // found.
      return new TabLayoutSelectedTextBinding((RelativeLayout) rootView, tvTopItem);
    }
    // Only reached when tv_top_item is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
