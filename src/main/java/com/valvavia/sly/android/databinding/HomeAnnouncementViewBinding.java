/*
 * Binds home_announcement_view, a close ImageView, a text view and an inner LinearLayout under a
 * LinearLayout root. inflate builds the tree and calls bind. bind looks up the three views in
 * order and returns an immutable binding, or throws naming the first ID that is absent.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

public final class HomeAnnouncementViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView announcementClose;

  @NonNull
  public final TextView announcementText;

  /**
   * Found by ID rather than taken from the root. Because findViewById also checks the view it is
   * called on, this is the root itself only if the root carries iv_announcement_view.
   */
  @NonNull
  public final LinearLayout announcementView;

  private HomeAnnouncementViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView announcementClose, @NonNull TextView announcementText,
      @NonNull LinearLayout announcementView) {
    this.rootView = rootView;
    this.announcementClose = announcementClose;
    this.announcementText = announcementText;
    this.announcementView = announcementView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAnnouncementViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAnnouncementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_announcement_view, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAnnouncementViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out with id set to the missing view's ID, for the message built
    // below.
    missingId: {
      id = R.id.iv_announcement_close;
      ImageView announcementClose = rootView.findViewById(id);
      if (announcementClose == null) {
        break missingId;
      }

      id = R.id.iv_announcement_text;
      TextView announcementText = rootView.findViewById(id);
      if (announcementText == null) {
        break missingId;
      }

      id = R.id.iv_announcement_view;
      LinearLayout announcementView = rootView.findViewById(id);
      if (announcementView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout here throws ClassCastException if the layout's top
      // element is another type.
      return new HomeAnnouncementViewBinding((LinearLayout) rootView, announcementClose,
          announcementText, announcementView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
