/*
 * Wraps the popup_im layout, whose root is a BLFrameLayout, in typed fields for an ImageButton, a
 * TabLayout and a ViewPager2. The root is exposed twice, as rootView and as bodyLayout, and both
 * are the same object. Either inflate overload passes the new tree to bind, where all three
 * lookups must succeed before the holder is built.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLFrameLayout;
import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.TabLayout;

public final class PopupImBinding implements ViewBinding {
  @NonNull
  public final BLFrameLayout rootView;

  @NonNull
  public final BLFrameLayout bodyLayout;

  @NonNull
  public final ImageButton imClose;

  @NonNull
  public final TabLayout tabIm;

  @NonNull
  public final ViewPager2 viewPagerIm;

  public PopupImBinding(@NonNull BLFrameLayout rootView, @NonNull BLFrameLayout bodyLayout,
      @NonNull ImageButton imClose, @NonNull TabLayout tabIm, @NonNull ViewPager2 viewPagerIm) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.imClose = imClose;
    this.tabIm = tabIm;
    this.viewPagerIm = viewPagerIm;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of another type throws ClassCastException
      // before any missing-id check. bodyLayout is the root itself because findChildViewById never
      // matches rootView.
      BLFrameLayout bodyLayout = (BLFrameLayout) rootView;
      id = R.id.im_close;
      ImageButton imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.tab_im;
      TabLayout tabIm = ViewBindings.findChildViewById(rootView, id);
      if (tabIm == null) {
        break missingId;
      }

      id = R.id.view_pager_im;
      ViewPager2 viewPagerIm = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIm == null) {
        break missingId;
      }

      // rootView and bodyLayout get the same object here.
      return new PopupImBinding((BLFrameLayout) rootView, bodyLayout, imClose, tabIm, viewPagerIm);
    }
    // If im_close is absent, the method stops at once and reports it, without checking tab_im or
    // view_pager_im.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
