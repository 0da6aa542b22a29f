/*
 * Binds the bag_preview_page_effect layout: a ConstraintLayout root holding a nested
 * AnimViewBinding, a FrameLayout previewAction, and TextViews for the name and its source. inflate
 * creates the tree from the resource and passes it to bind. bind resolves every child by id and
 * returns a binding only when all of them are present.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class BagPreviewPageEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Nested binding created from the view whose id is page_effect_1, not page_effect.
   */
  @NonNull
  public final AnimViewBinding pageEffect;

  @NonNull
  public final FrameLayout previewAction;

  @NonNull
  public final TextView previewName;

  @NonNull
  public final TextView previewNameSource;

  public BagPreviewPageEffectBinding(@NonNull ConstraintLayout root,
      @NonNull AnimViewBinding pageEffect, @NonNull FrameLayout previewAction,
      @NonNull TextView previewName, @NonNull TextView previewNameSource) {
    this.root = root;
    this.pageEffect = pageEffect;
    this.previewAction = previewAction;
    this.previewName = previewName;
    this.previewNameSource = previewNameSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Checks run page_effect_1, preview_action, preview_name, preview_name_source. The page_effect_1
   * view is wrapped by AnimViewBinding.bind immediately, so that nested binding is built even when
   * a later lookup fails and the method throws. On a miss, id still holds the failed lookup, for
   * example preview_action if the FrameLayout is absent, and its resource name goes into the
   * exception message.
   */
  @NonNull
  public static BagPreviewPageEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_effect_1;
      View pageEffect = ViewBindings.findChildViewById(rootView, id);
      if (pageEffect == null) {
        break missingId;
      }
      AnimViewBinding pageEffectBinding = AnimViewBinding.bind(pageEffect);

      id = R.id.preview_action;
      FrameLayout previewAction = ViewBindings.findChildViewById(rootView, id);
      if (previewAction == null) {
        break missingId;
      }

      id = R.id.preview_name;
      TextView previewName = ViewBindings.findChildViewById(rootView, id);
      if (previewName == null) {
        break missingId;
      }

      id = R.id.preview_name_source;
      TextView previewNameSource = ViewBindings.findChildViewById(rootView, id);
      if (previewNameSource == null) {
        break missingId;
      }

      return new BagPreviewPageEffectBinding((ConstraintLayout) rootView, pageEffectBinding,
          previewAction, previewName, previewNameSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BagPreviewPageEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes layout params during inflation. Attaching is a separate addView so that
   * bind receives the inflated root, and it needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BagPreviewPageEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bag_preview_page_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
