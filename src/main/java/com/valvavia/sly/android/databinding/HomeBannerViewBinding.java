/*
 * Binds home_banner_view, whose root is a FrameLayout holding a Banner and a title TextView. The
 * inflate overloads produce the tree and delegate to bind. bind resolves both children in order
 * and returns the immutable binding, or throws with the resource name of whichever ID it did not
 * find first.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.iyoucloud.R;
import com.youth.banner.Banner;

public final class HomeBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final TextView bannerTitle;

  private HomeBannerViewBinding(@NonNull FrameLayout rootView, @NonNull Banner bannerView,
      @NonNull TextView bannerTitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root; unlike most bindings here, callers get a FrameLayout, not a
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static HomeBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment, if requested, happens on the next
    // lines.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.home_banner_view, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This ID comes from com.valvavia.iyoucloud.R, while banner_title and the layout use
      // com.valvavia.sly.android.R. Lookups match only on the int value.
      id = R.id.banner;
      Banner bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.banner_title;
      TextView bannerTitle = rootView.findViewById(id);
      if (bannerTitle == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other root type throws ClassCastException before the binding
      // is built.
      return new HomeBannerViewBinding((FrameLayout) rootView, bannerView, bannerTitle);
    }
    // getResourceName turns the failing int ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
