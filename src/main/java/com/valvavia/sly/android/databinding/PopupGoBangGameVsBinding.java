/*
 * Gives typed access to the popup_go_bang_game_vs layout: a ConstraintLayout root with two
 * FrameLayouts, two RecyclerViews and a SimpleDraweeView below it. inflate builds the tree and
 * delegates to bind. bind resolves the five children in a fixed order and either returns a fully
 * filled holder or throws, naming the first missing id. Every field is final, so a binding stays
 * tied to one inflated tree.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavia.sly.android.R;

public final class PopupGoBangGameVsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameTeamBlue;

  @NonNull
  public final FrameLayout frameTeamRed;

  @NonNull
  public final SimpleDraweeView ivVs;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rlvTeamBlue;

  @NonNull
  public final RecyclerView rlvTeamRed;

  public PopupGoBangGameVsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameTeamBlue, @NonNull FrameLayout frameTeamRed,
      @NonNull SimpleDraweeView ivVs, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rlvTeamBlue, @NonNull RecyclerView rlvTeamRed) {
    this.rootView = rootView;
    this.frameTeamBlue = frameTeamBlue;
    this.frameTeamRed = frameTeamRed;
    this.ivVs = ivVs;
    this.rootLayout = rootLayout;
    this.rlvTeamBlue = rlvTeamBlue;
    this.rlvTeamRed = rlvTeamRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGoBangGameVsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGoBangGameVsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one code path for both cases. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_go_bang_game_vs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGoBangGameVsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.frame_team_blue;
      FrameLayout frameTeamBlue = ViewBindings.findChildViewById(rootView, id);
      if (frameTeamBlue == null) {
        break missingId;
      }

      id = R.id.frame_team_red;
      FrameLayout frameTeamRed = ViewBindings.findChildViewById(rootView, id);
      if (frameTeamRed == null) {
        break missingId;
      }

      id = R.id.iv_vs;
      SimpleDraweeView ivVs = ViewBindings.findChildViewById(rootView, id);
      if (ivVs == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById never matches rootView itself. The
      // cast runs only after the frame and iv_vs lookups succeed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rlv_team_blue;
      RecyclerView rlvTeamBlue = ViewBindings.findChildViewById(rootView, id);
      if (rlvTeamBlue == null) {
        break missingId;
      }

      id = R.id.rlv_team_red;
      RecyclerView rlvTeamRed = ViewBindings.findChildViewById(rootView, id);
      if (rlvTeamRed == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object, so getRoot() == rootLayout holds for
      // every binding built here.
      return new PopupGoBangGameVsBinding((ConstraintLayout) rootView, frameTeamBlue, frameTeamRed,
          ivVs, rootLayout, rlvTeamBlue, rlvTeamRed);
    }
    // getResourceName gives "package:type/entry", for example "com.valvavia.sly.android:id/iv_vs".
    String missingId = rootView.getResources().getResourceName(id);
    // If rlv_team_red alone is absent, the first four lookups pass, id is R.id.rlv_team_red at the
    // break, and the message ends in that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
