/*
 * Binds a layout that is a lone TextView for the business card section title, so the root doubles
 * as titleText and no child lookup is made.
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

public final class BusinessCardTitleItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView titleText;

  private BusinessCardTitleItemViewBinding(@NonNull TextView root, @NonNull TextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static BusinessCardTitleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessCardTitleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params, then attaches with addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.business_card_title_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessCardTitleItemViewBinding bind(@NonNull View rootView) {
    // No child ids exist to validate, so a null argument is the only case reported with a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is not a TextView, this cast throws ClassCastException.
    TextView titleText = (TextView) rootView;

    return new BusinessCardTitleItemViewBinding((TextView) rootView, titleText);
  }
}
