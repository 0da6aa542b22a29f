/*
 * Gives typed access to the views of the game library screen layout. inflate builds the view tree
 * from R.layout.activity_game_library and hands it to bind, which looks up ten child views by ID
 * and stores them in the final fields of a new instance. The root must be a LinearLayout, because
 * bind casts it, and getRoot returns that same view. The lookups run in a fixed order, so when
 * several views are missing the exception names the first one checked.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityGameLibraryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind fills it by casting, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout tabContainerAll;

  @NonNull
  public final LinearLayout tabContainerRecommend;

  @NonNull
  public final TextView tvTabAll;

  @NonNull
  public final TextView tvTabRecommend;

  @NonNull
  public final View vIndicatorAll;

  @NonNull
  public final View vIndicatorRecommend;

  /**
   * Stores the views as given, without any check. Only bind guarantees that each one came from a
   * successful lookup, so code that calls this constructor directly must ensure that itself.
   */
  public ActivityGameLibraryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flToolbar, @NonNull ImageView ivBack, @NonNull ImageView ivSearch,
      @NonNull LinearLayout tabContainerAll, @NonNull LinearLayout tabContainerRecommend,
      @NonNull TextView tvTabAll, @NonNull TextView tvTabRecommend, @NonNull View vIndicatorAll,
      @NonNull View vIndicatorRecommend) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flToolbar = flToolbar;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.tabContainerAll = tabContainerAll;
    this.tabContainerRecommend = tabContainerRecommend;
    this.tvTabAll = tvTabAll;
    this.tvTabRecommend = tvTabRecommend;
    this.vIndicatorAll = vIndicatorAll;
    this.vIndicatorRecommend = vIndicatorRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from the parent without
    // attaching. Attaching is left to the check below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_game_library, parent, false);
    // With attachToParent true, a null parent fails at addView with a NullPointerException. The
    // single-argument overload always passes null and false, so it never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameLibraryBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID set for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which ID the error reports. For a root missing both
      // fl_container and iv_back, id still holds fl_container when the block is left, and iv_back
      // is never looked up.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_toolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tab_container_all;
      LinearLayout tabContainerAll = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerAll == null) {
        break missingId;
      }

      id = R.id.tab_container_recommend;
      LinearLayout tabContainerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerRecommend == null) {
        break missingId;
      }

      id = R.id.tv_tab_all;
      TextView tvTabAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAll == null) {
        break missingId;
      }

      id = R.id.tv_tab_recommend;
      TextView tvTabRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRecommend == null) {
        break missingId;
      }

      id = R.id.v_indicator_all;
      View vIndicatorAll = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorAll == null) {
        break missingId;
      }

      id = R.id.v_indicator_recommend;
      View vIndicatorRecommend = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorRecommend == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. The cast on rootView throws if
      // the layout's root is not a LinearLayout.
      return new ActivityGameLibraryBinding((LinearLayout) rootView, flContainer, flToolbar, ivBack,
          ivSearch, tabContainerAll, tabContainerRecommend, tvTabAll, tvTabRecommend,
          vIndicatorAll, vIndicatorRecommend);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message ends in a
    // readable entry such as id/fl_container rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means that any instance produced by bind has every
    // field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
