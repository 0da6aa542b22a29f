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
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * A view binding for the `R.layout.announcement_view` layout file. This class allows binding to the
 * views defined in the corresponding layout file safely and efficiently. For more information, see
 * <a href="https://developer.android.com/topic/libraries/view-binding">the View Binding guide</a>.
 */
public final class AnnouncementViewBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout. bind casts it only after both children have been found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnnouncementClose;

  @NonNull
  public final TextView ivAnnouncementText;

  public AnnouncementViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnnouncementClose, @NonNull TextView ivAnnouncementText) {
    this.rootView = rootView;
    this.ivAnnouncementClose = ivAnnouncementClose;
    this.ivAnnouncementText = ivAnnouncementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.announcement_view, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Children are looked up in declaration order. The first one missing ends the block, and only
    // that one is reported.
    missingId: {
      id = R.id.iv_announcement_close;
      ImageView ivAnnouncementClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementClose == null) {
        break missingId;
      }

      id = R.id.iv_announcement_text;
      TextView ivAnnouncementText = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementText == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, even after both lookups succeed.
      return new AnnouncementViewBinding((LinearLayout) rootView, ivAnnouncementClose,
          ivAnnouncementText);
    }
    // This is reached only through break, so id still holds the failed lookup. For example, it is
    // R.id.iv_announcement_text when the close view was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
