/*
 * Binds the society_announcement_view layout, a LinearLayout root with one ImageView and one
 * TextView, to typed fields. inflate creates the tree and hands it to bind. bind finds
 * iv_announcement_close and then iv_announcement_text and throws naming the first absent id, so
 * instances it returns always hold both views.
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
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class SocietyAnnouncementViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnnouncementClose;

  @NonNull
  public final TextView ivAnnouncementText;

  public SocietyAnnouncementViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnnouncementClose, @NonNull TextView ivAnnouncementText) {
    this.rootView = rootView;
    this.ivAnnouncementClose = ivAnnouncementClose;
    // Despite its iv prefix this field holds a TextView, matching the type bind looks it up as.
    this.ivAnnouncementText = ivAnnouncementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocietyAnnouncementViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocietyAnnouncementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a given parent supplies only layout params. addView below
    // attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.society_announcement_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocietyAnnouncementViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_announcement_close;
      ImageView ivAnnouncementClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementClose == null) {
        break missingId;
      }

      id = R.id.iv_announcement_text;
      // The generic lookup casts on assignment, so a view with this id that is not a TextView
      // throws ClassCastException instead of breaking out.
      TextView ivAnnouncementText = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementText == null) {
        break missingId;
      }

      return new SocietyAnnouncementViewBinding((LinearLayout) rootView, ivAnnouncementClose,
          ivAnnouncementText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
