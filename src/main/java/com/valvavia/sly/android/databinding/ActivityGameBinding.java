/*
 * Binds the activity_game layout, whose FrameLayout root holds a single required SlyVideoView.
 * inflate creates the layout, optionally attaches it, and hands the root to bind. bind finds the
 * video view by id and either returns the binding or throws with that view's resource name.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.sdk.view.SlyVideoView;

public final class ActivityGameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SlyVideoView videoView;

  /**
   * Private, so instances exist only after bind has found the video view.
   */
  private ActivityGameBinding(@NonNull FrameLayout rootView, @NonNull SlyVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the returned root to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // All resources here come from com.valvavia.sly.android.R. False keeps the inflated root as the
    // view given to bind.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.slyVideoView;
      // Assigning to SlyVideoView means a view of a different type under this id throws
      // ClassCastException rather than returning null.
      SlyVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityGameBinding((FrameLayout) rootView, videoView);
    }
    // Reached only when slyVideoView is absent, so the message always ends with
    // ":id/slyVideoView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
