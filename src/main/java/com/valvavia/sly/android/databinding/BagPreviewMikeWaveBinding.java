/*
 * Binds the bag_preview_mike_wave layout: a ConstraintLayout root with a circular avatar image, a
 * nested AnimViewBinding for the preview, and two TextViews for the name and its source. bind
 * resolves the children by id and wraps the view found at preview in its own binding. inflate
 * creates the tree from the layout resource before calling bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class BagPreviewMikeWaveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleImageView mikeWaveAvatar;

  /**
   * Holds the nested binding made by AnimViewBinding.bind from the view with id preview, not that
   * view itself.
   */
  @NonNull
  public final AnimViewBinding preview;

  @NonNull
  public final TextView previewName;

  @NonNull
  public final TextView previewNameSource;

  public BagPreviewMikeWaveBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView mikeWaveAvatar, @NonNull AnimViewBinding preview,
      @NonNull TextView previewName, @NonNull TextView previewNameSource) {
    this.root = root;
    this.mikeWaveAvatar = mikeWaveAvatar;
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
   * mike_wave_avatar is checked first, then preview, preview_name and preview_name_source, and the
   * first missing id is the one reported. The preview view goes to AnimViewBinding.bind as soon as
   * it is found, before the two TextViews are checked. So any failure inside that nested bind
   * surfaces ahead of a missing preview_name.
   */
  @NonNull
  public static BagPreviewMikeWaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mike_wave_avatar;
      CircleImageView mikeWaveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mikeWaveAvatar == null) {
        break missingId;
      }

      id = R.id.preview;
      View preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }
      AnimViewBinding previewBinding = AnimViewBinding.bind(preview);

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

      return new BagPreviewMikeWaveBinding((ConstraintLayout) rootView, mikeWaveAvatar,
          previewBinding, previewName, previewNameSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BagPreviewMikeWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed false, so the layout root, not parent, comes back for bind. parent
   * still supplies layout params. When attachToParent is true, parent must be non-null for
   * addView.
   */
  @NonNull
  public static BagPreviewMikeWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bag_preview_mike_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
