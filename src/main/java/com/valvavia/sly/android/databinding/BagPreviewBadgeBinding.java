/*
 * Binds the bag_preview_badge layout: a ConstraintLayout root with an ImageView and two TextViews
 * under the ids preview, preview_name and preview_name_source. These are the same ids the avatar
 * preview binding uses, but here preview is an ImageView. bind looks up the three in that order
 * after inflate, and throws a NullPointerException naming the first one absent.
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

/**
 * A view binding for the `R.layout.bag_preview_badge` layout file. This class allows binding to the
 * views defined in the corresponding layout file safely and efficiently. For more information, see
 * <a href="https://developer.android.com/topic/libraries/view-binding">the View Binding guide</a>.
 */
public final class BagPreviewBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView previewName;

  @NonNull
  public final TextView previewNameSource;

  public BagPreviewBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView preview,
      @NonNull TextView previewName, @NonNull TextView previewNameSource) {
    this.rootView = rootView;
    this.preview = preview;
    this.previewName = previewName;
    this.previewNameSource = previewNameSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagPreviewBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BagPreviewBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params during inflation. The view joins it below when
    // attachToParent is true, which fails at addView if parent is null.
    View root = inflater.inflate(R.layout.bag_preview_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagPreviewBadgeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id moves to each id before its search, so a break reports the view that was missing. For
    // example, with preview absent, id is still R.id.preview and the later two are never searched.
    missingId: {
      id = R.id.preview;
      // The ImageView assignment casts the found view, so a view of another class under this id
      // throws ClassCastException.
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

      return new BagPreviewBadgeBinding((ConstraintLayout) rootView, preview, previewName,
          previewNameSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
