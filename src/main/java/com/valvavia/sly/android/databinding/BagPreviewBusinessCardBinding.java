/*
 * Holds typed references to the views of the bag_preview_business_card layout: a ConstraintLayout
 * root, an ImageView preview and two TextViews for the name and its source. Both inflate overloads
 * build the view tree from the layout resource and hand it to bind. bind finds each required child
 * by id, so a binding exists only when all three children were found.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class BagPreviewBusinessCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView previewName;

  @NonNull
  public final TextView previewNameSource;

  public BagPreviewBusinessCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView preview,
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
   * Children are looked up in the order preview, preview_name, preview_name_source. id always
   * holds the id of the lookup in progress, so breaking out of missingId on the first null leaves
   * the failing id there. For example, if only preview_name is absent, the exception message ends
   * with a resource name of the form package:id/preview_name. The cast at the end requires
   * rootView itself to be a ConstraintLayout.
   */
  @NonNull
  public static BagPreviewBusinessCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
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

      return new BagPreviewBusinessCardBinding((ConstraintLayout) rootView, preview, previewName,
          previewNameSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static BagPreviewBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always passed false, so it returns the layout root rather than parent, and
   * that root is what bind needs. parent only supplies layout params here. Attaching is done
   * afterwards with addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BagPreviewBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bag_preview_business_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
