/*
 * Gives typed access to the bag_preview_enter_effect layout: a ConstraintLayout root with
 * TextViews for the preview, its name and the name's source. Callers either inflate the resource
 * through inflate or pass an existing tree to bind. Both paths end in bind, which checks that all
 * three children exist before building the instance.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class BagPreviewEnterEffectBinding implements ViewBinding {
  /**
   * The layout's top view, also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView preview;

  @NonNull
  public final TextView previewName;

  @NonNull
  public final TextView previewNameSource;

  public BagPreviewEnterEffectBinding(@NonNull ConstraintLayout root, @NonNull TextView preview,
      @NonNull TextView previewName, @NonNull TextView previewNameSource) {
    this.root = root;
    this.preview = preview;
    this.previewName = previewName;
    this.previewNameSource = previewNameSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * A null from any lookup jumps to the end of the missingId block with id still naming that
   * lookup, and its resource name goes into the NullPointerException. For example, a layout
   * lacking only preview_name_source fails after preview and preview_name are found, with a
   * message naming preview_name_source. Success needs rootView itself to be a ConstraintLayout.
   */
  @NonNull
  public static BagPreviewEnterEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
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

      return new BagPreviewEnterEffectBinding((ConstraintLayout) rootView, preview, previewName,
          previewNameSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BagPreviewEnterEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the view is added by addView after
   * inflation instead of by the inflater.
   */
  @NonNull
  public static BagPreviewEnterEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bag_preview_enter_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
