/*
 * Binds the popup_billiards_game_vs layout, which holds a blue and a red side, each with a
 * FrameLayout, a SimpleDraweeView background and a RecyclerView, plus a centre SimpleDraweeView.
 * The root ConstraintLayout is stored twice, as root and as container. inflate creates the tree
 * without attaching it, optionally adds it to the parent and calls bind. bind looks up the eight
 * children in a fixed order and throws at the first one it cannot find, so a returned holder
 * always has every field set.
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

public final class PopupBilliardsGameVsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout frameTeamBlue;

  @NonNull
  public final FrameLayout frameTeamRed;

  @NonNull
  public final SimpleDraweeView ivBlueBg;

  @NonNull
  public final SimpleDraweeView ivRedBg;

  @NonNull
  public final SimpleDraweeView ivVs;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rlvTeamBlue;

  @NonNull
  public final RecyclerView rlvTeamRed;

  /**
   * container is expected to be the same object as root; bind passes the root cast for both
   * arguments.
   */
  public PopupBilliardsGameVsBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout frameTeamBlue, @NonNull FrameLayout frameTeamRed,
      @NonNull SimpleDraweeView ivBlueBg, @NonNull SimpleDraweeView ivRedBg,
      @NonNull SimpleDraweeView ivVs, @NonNull ConstraintLayout container,
      @NonNull RecyclerView rlvTeamBlue, @NonNull RecyclerView rlvTeamRed) {
    this.root = root;
    this.frameTeamBlue = frameTeamBlue;
    this.frameTeamRed = frameTeamRed;
    this.ivBlueBg = ivBlueBg;
    this.ivRedBg = ivRedBg;
    this.ivVs = ivVs;
    this.container = container;
    this.rlvTeamBlue = rlvTeamBlue;
    this.rlvTeamRed = rlvTeamRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupBilliardsGameVsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBilliardsGameVsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, and the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.popup_billiards_game_vs, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBilliardsGameVsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order of checks: blue frame, red frame, blue background, red background, centre image,
      // then both lists; the error names whichever of these is absent first.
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

      id = R.id.iv_blue_bg;
      SimpleDraweeView ivBlueBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueBg == null) {
        break missingId;
      }

      id = R.id.iv_red_bg;
      SimpleDraweeView ivRedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBg == null) {
        break missingId;
      }

      id = R.id.iv_vs;
      SimpleDraweeView ivVs = ViewBindings.findChildViewById(rootView, id);
      if (ivVs == null) {
        break missingId;
      }

      // The root itself serves as container, so nothing is looked up and id keeps iv_vs; a
      // non-ConstraintLayout root throws ClassCastException here rather than the missing-view
      // error.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      // Every child lookup has passed; the second root cast repeats the one above, so it cannot
      // fail once execution gets this far.
      return new PopupBilliardsGameVsBinding((ConstraintLayout) rootView, frameTeamBlue,
          frameTeamRed, ivBlueBg, ivRedBg, ivVs, container, rlvTeamBlue, rlvTeamRed);
    }
    // The name comes from the id set immediately before the failed lookup, e.g. a layout with no
    // red list reports a name ending in id/rlv_team_red.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
