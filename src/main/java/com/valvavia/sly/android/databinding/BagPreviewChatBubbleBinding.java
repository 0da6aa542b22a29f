/*
 * Binds the bag_preview_chat_bubble layout, whose ConstraintLayout root holds three TextViews: the
 * preview text, its name and the name's source. inflate builds the tree from the resource and
 * passes it to bind. bind resolves each child by id and fails before construction if any child is
 * absent.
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

public final class BagPreviewChatBubbleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView preview;

  @NonNull
  public final TextView previewName;

  @NonNull
  public final TextView previewNameSource;

  public BagPreviewChatBubbleBinding(@NonNull ConstraintLayout root, @NonNull TextView preview,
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
   * Lookups run preview, preview_name, preview_name_source and stop at the first miss. Because id
   * is updated before each lookup, the code after the missingId block reports exactly that view.
   * Each found view is cast to TextView through the generic return, so a child of another type
   * fails with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public static BagPreviewChatBubbleBinding bind(@NonNull View rootView) {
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

      return new BagPreviewChatBubbleBinding((ConstraintLayout) rootView, preview, previewName,
          previewNameSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Result is detached and inflated with no parent for layout params.
   */
  @NonNull
  public static BagPreviewChatBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params, with attachToParent false, so the
   * returned view is the layout root that bind expects. Attaching afterwards with addView keeps
   * the binding pointing at that root.
   */
  @NonNull
  public static BagPreviewChatBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bag_preview_chat_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
