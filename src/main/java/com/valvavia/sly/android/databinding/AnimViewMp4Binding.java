package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

/**
 * A view binding for the `R.layout.anim_view_mp4` layout file. This class allows binding to the
 * views defined in the corresponding layout file safely and efficiently. For more information, see
 * <a href="https://developer.android.com/topic/libraries/view-binding">the View Binding guide</a>.
 */
public final class AnimViewMp4Binding implements ViewBinding {
  /**
   * The layout root is the VideoView itself, so rootView and videoView are always the same object.
   */
  @NonNull
  public final VideoView rootView;

  @NonNull
  public final VideoView videoView;

  public AnimViewMp4Binding(@NonNull VideoView rootView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public VideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimViewMp4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimViewMp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding happens below when attachToParent is set.
    View root = inflater.inflate(R.layout.anim_view_mp4, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimViewMp4Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a VideoView.
    VideoView videoView = (VideoView) rootView;

    return new AnimViewMp4Binding((VideoView) rootView, videoView);
  }
}
