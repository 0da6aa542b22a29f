/*
 * Maps the business card list item layout onto typed fields. inflate builds the layout and passes
 * it to bind. bind finds the card image, name, in-use icon and validity text by id, and reuses the
 * FrameLayout root as container. It returns a complete binding or throws a NullPointerException
 * naming the first missing child.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

/**
 * Each field is final and is set once by the private constructor from bind, so the references
 * never change after binding.
 */
public final class BusinessCardItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView usingIcon;

  @NonNull
  public final TextView validText;

  private BusinessCardItemViewBinding(@NonNull FrameLayout root, @NonNull ImageView cardImage,
      @NonNull FrameLayout container, @NonNull TextView nameText, @NonNull ImageView usingIcon,
      @NonNull TextView validText) {
    this.root = root;
    this.cardImage = cardImage;
    this.container = container;
    this.nameText = nameText;
    this.usingIcon = usingIcon;
    this.validText = validText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BusinessCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the root's layout params only; attaching is a separate addView step below that
    // runs only for a true attachToParent.
    View root = inflater.inflate(R.layout.business_card_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessCardItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.business_card;
      // If business_card is missing, the lookups stop here, before the root is even cast.
      ImageView cardImage = (ImageView) rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      // container is the root itself, so it and getRoot() return one object, and a non-FrameLayout
      // root throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.business_card_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.business_card_using;
      ImageView usingIcon = (ImageView) rootView.findViewById(id);
      if (usingIcon == null) {
        break missingId;
      }

      id = R.id.business_card_validTxt;
      TextView validText = (TextView) rootView.findViewById(id);
      if (validText == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded.
      return new BusinessCardItemViewBinding((FrameLayout) rootView, cardImage, container, nameText,
          usingIcon, validText);
    }
    // id still holds the lookup that failed, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
