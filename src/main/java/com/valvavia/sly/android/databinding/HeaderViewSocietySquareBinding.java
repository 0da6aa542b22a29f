/*
 * Gives typed access to the header_view_society_square layout: a Banner and four TextViews under a
 * LinearLayout root. Both inflate overloads end in bind, which finds each view by ID in
 * declaration order. bind returns a binding only when all five views are present; otherwise it
 * throws with the name of the first ID it did not find. Fields are final and set once, so the
 * binding never changes after it is built.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;
import com.youth.banner.Banner;

public final class HeaderViewSocietySquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Banner widget from com.youth.banner, so the view under society_banner must be
   * that class or a subclass for the assignment from findViewById to succeed.
   */
  @NonNull
  public final Banner societyBanner;

  @NonNull
  public final TextView societySquareAll;

  @NonNull
  public final TextView societySquareCreate;

  @NonNull
  public final TextView societySquareMy;

  @NonNull
  public final TextView societySquareRank;

  private HeaderViewSocietySquareBinding(@NonNull LinearLayout rootView,
      @NonNull Banner societyBanner, @NonNull TextView societySquareAll,
      @NonNull TextView societySquareCreate, @NonNull TextView societySquareMy,
      @NonNull TextView societySquareRank) {
    this.rootView = rootView;
    this.societyBanner = societyBanner;
    this.societySquareAll = societySquareAll;
    this.societySquareCreate = societySquareCreate;
    this.societySquareMy = societySquareMy;
    this.societySquareRank = societySquareRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewSocietySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewSocietySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, which keeps the inflated root as
    // the return value.
    View root = inflater.inflate(R.layout.header_view_society_square, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewSocietySquareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in a fixed order; a break skips every later lookup, so only the first absent
    // view is reported.
    missingId: {
      id = R.id.society_banner;
      Banner societyBanner = rootView.findViewById(id);
      if (societyBanner == null) {
        break missingId;
      }

      id = R.id.society_square_all;
      TextView societySquareAll = rootView.findViewById(id);
      if (societySquareAll == null) {
        break missingId;
      }

      id = R.id.society_square_create;
      TextView societySquareCreate = rootView.findViewById(id);
      if (societySquareCreate == null) {
        break missingId;
      }

      id = R.id.society_square_my;
      TextView societySquareMy = rootView.findViewById(id);
      if (societySquareMy == null) {
        break missingId;
      }

      id = R.id.society_square_rank;
      TextView societySquareRank = rootView.findViewById(id);
      if (societySquareRank == null) {
        break missingId;
      }

      // Reached only when all five views were found, so every field of the new binding is
      // non-null.
      return new HeaderViewSocietySquareBinding((LinearLayout) rootView, societyBanner,
          societySquareAll, societySquareCreate, societySquareMy, societySquareRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
