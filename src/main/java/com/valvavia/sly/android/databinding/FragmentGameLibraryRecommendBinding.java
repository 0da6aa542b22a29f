/*
 * Holds the views of fragment_game_library_recommend: a LinearLayout root, a tab strip and a
 * ViewPager2. Both inflate overloads lead into bind, which resolves tabLayout and then viewPager
 * by ID and builds the binding only once both are found.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.TabLayout;

/**
 * Binds fragment_game_library_recommend. The root must be a LinearLayout, and tabLayout is the
 * TabLayout from com.valvavia.sly.android.view.widget.
 */
public final class FragmentGameLibraryRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentGameLibraryRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameLibraryRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameLibraryRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters only; addView below does the attaching. With
    // attachToParent true, a null parent would throw there.
    View root = inflater.inflate(R.layout.fragment_game_library_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameLibraryRecommendBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.tab_layout;
      // The lookup is typed by its assignment target, so a view with this ID that is not the app's
      // TabLayout causes a ClassCastException rather than a null.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentGameLibraryRecommendBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // id still holds tab_layout or view_pager, depending on which lookup broke out. For example,
    // if only the pager is missing, the message names view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
