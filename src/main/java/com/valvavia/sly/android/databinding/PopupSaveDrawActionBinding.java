/*
 * Wraps the popup_save_draw_action view tree: a LinearLayout root with three text views used as
 * cancel and save choices. inflate builds the tree and passes it to bind. bind resolves the three
 * texts in order and throws, naming the first missing id, if any of them is absent.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * 使用此类绑定视图，而不是使用findViewById。
 */
public final class PopupSaveDrawActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field names differ from the layout ids. This field comes from tv_cancel, save_album_text
   * from tv_save_album and save_gallery_text from tv_save_gallery, so search the layout by those
   * ids.
   */
  @NonNull
  public final TextView cancel_text;

  @NonNull
  public final TextView save_album_text;

  @NonNull
  public final TextView save_gallery_text;

  public PopupSaveDrawActionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel_text,
      @NonNull TextView save_album_text, @NonNull TextView save_gallery_text) {
    this.rootView = rootView;
    this.cancel_text = cancel_text;
    this.save_album_text = save_album_text;
    this.save_gallery_text = save_gallery_text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSaveDrawActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSaveDrawActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than the parent. The explicit
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_save_draw_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSaveDrawActionBinding bind(@NonNull View rootView) {
    int viewId;
    // Lookups run in this order and stop at the first null. If tv_save_album is missing, the
    // message names tv_save_album and tv_save_gallery is never searched.
    missingId: {
      viewId = R.id.tv_cancel;
      TextView cancel_text = ViewBindings.findChildViewById(rootView, viewId);
      if (cancel_text == null) {
        break missingId;
      }
      viewId = R.id.tv_save_album;
      TextView save_album_text = ViewBindings.findChildViewById(rootView, viewId);
      if (save_album_text == null) {
        break missingId;
      }
      viewId = R.id.tv_save_gallery;
      TextView save_gallery_text = ViewBindings.findChildViewById(rootView, viewId);
      if (save_gallery_text == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PopupSaveDrawActionBinding((LinearLayout) rootView, cancel_text, save_album_text,
          save_gallery_text);
    }
    // Converts the numeric id left in viewId into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
