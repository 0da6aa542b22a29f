/*
 * Wraps the popup_screen_shot_share view tree: a FrameLayout root holding a LinearLayout, a close
 * image, a preview image and a RecyclerView. inflate builds the tree and passes it to bind. bind
 * finds the four children in a fixed order and builds the binding only if all are present.
 * Otherwise it throws, naming the first missing id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * 使用此类绑定视图，而不是使用findViewById。
 */
public final class PopupScreenShotShareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by the layout id feedback_view. The camel-case field name differs from the id.
   */
  @NonNull
  public final LinearLayout feedbackView;

  @NonNull
  public final ImageView ic_close;

  /**
   * An image view found by the id preview. This class sets no image on it.
   */
  @NonNull
  public final ImageView preview;

  @NonNull
  public final RecyclerView recycler_view;

  public PopupScreenShotShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout feedbackView, @NonNull ImageView ic_close, @NonNull ImageView preview,
      @NonNull RecyclerView recycler_view) {
    this.rootView = rootView;
    this.feedbackView = feedbackView;
    this.ic_close = ic_close;
    this.preview = preview;
    this.recycler_view = recycler_view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupScreenShotShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupScreenShotShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so bind gets the layout root and not the parent. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_screen_shot_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupScreenShotShareBinding bind(@NonNull View rootView) {
    int viewId;
    // Lookups stop at the first null with viewId left on that id. For example, if preview is
    // absent, feedback_view and ic_close are found, and the error names preview without
    // recycler_view being searched.
    missingId: {
      viewId = R.id.feedback_view;
      LinearLayout feedbackView = ViewBindings.findChildViewById(rootView, viewId);
      if (feedbackView == null) {
        break missingId;
      }
      viewId = R.id.ic_close;
      ImageView ic_close = ViewBindings.findChildViewById(rootView, viewId);
      if (ic_close == null) {
        break missingId;
      }
      viewId = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, viewId);
      if (preview == null) {
        break missingId;
      }
      viewId = R.id.recycler_view;
      RecyclerView recycler_view = ViewBindings.findChildViewById(rootView, viewId);
      if (recycler_view == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new PopupScreenShotShareBinding((FrameLayout) rootView, feedbackView, ic_close,
          preview, recycler_view);
    }
    // Converts the remaining viewId into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
