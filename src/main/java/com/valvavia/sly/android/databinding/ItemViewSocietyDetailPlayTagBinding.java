/*
 * Wraps a layout made of one TextView used as a tag item. inflate builds the view from the layout
 * resource, and bind casts that root to TextView. Both rootView and primaryText are set to it,
 * with no child lookup and no missing-view case.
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

public final class ItemViewSocietyDetailPlayTagBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView primaryText;

  public ItemViewSocietyDetailPlayTagBinding(@NonNull TextView rootView,
      @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSocietyDetailPlayTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSocietyDetailPlayTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is added to the parent only when attachToParent is true; otherwise the
    // caller attaches it later.
    View root = inflater.inflate(R.layout.item_view_society_detail_play_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSocietyDetailPlayTagBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView instead of failing later inside the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root element is not a TextView.
    TextView primaryText = (TextView) rootView;

    return new ItemViewSocietyDetailPlayTagBinding(primaryText, primaryText);
  }
}
