/*
 * Binds read_archive_layout: a LinearLayout root that also serves as container, plus one required
 * load_img ImageView. inflate hands the new view to bind, which looks up the image and throws,
 * naming the id, when it is absent.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class ReadArchiveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadImage;

  @NonNull
  public final LinearLayout container;

  private ReadArchiveLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView loadImage,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.loadImage = loadImage;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadArchiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadArchiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added by hand afterwards, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.read_archive_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadArchiveLayoutBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and its id is reported.
    int id;
    missingId: {
      id = R.id.load_img;
      ImageView loadImage = rootView.findViewById(id);
      if (loadImage == null) {
        break missingId;
      }

      // container is the root itself, not a looked-up child, so container and getRoot return the
      // same LinearLayout; a root of another type throws ClassCastException.
      final LinearLayout container = (LinearLayout) rootView;

      return new ReadArchiveLayoutBinding((LinearLayout) rootView, loadImage, container);
    }
    // Only load_img can be missing, so id always equals R.id.load_img here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
