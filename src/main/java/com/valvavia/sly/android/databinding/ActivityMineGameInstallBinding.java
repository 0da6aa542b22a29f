/*
 * Binds the activity_mine_game_install layout, whose root is a ConstraintLayout holding two
 * RecyclerViews, two Group helpers, a LinearLayout, a back image and several text views. inflate
 * creates the tree and passes its root to bind. bind resolves the twelve children by id in
 * alphabetical order of their ids and builds the binding, or stops at the first absent id and
 * throws a NullPointerException naming it. The fields are final, so a binding always refers to the
 * single tree it was built from.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.valvavia.sly.android.R;

public final class ActivityMineGameInstallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final BLTextView goMain;

  /**
   * A ConstraintLayout Group is itself a View in the tree, so bind finds it by id like any other
   * child.
   */
  @NonNull
  public final Group installGroup;

  @NonNull
  public final RecyclerView installedList;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvInstalledCount;

  @NonNull
  public final TextView tvPauseAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateAll;

  @NonNull
  public final TextView tvWaitInstallCount;

  @NonNull
  public final Group waitInstallGroup;

  @NonNull
  public final RecyclerView waitInstallList;

  /**
   * Takes all thirteen views as given; no null checks happen here, only in bind.
   */
  public ActivityMineGameInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull BLTextView goMain, @NonNull Group installGroup,
      @NonNull RecyclerView installedList, @NonNull AppCompatImageView ivBack,
      @NonNull TextView tvInstalledCount, @NonNull TextView tvPauseAll, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateAll, @NonNull TextView tvWaitInstallCount,
      @NonNull Group waitInstallGroup, @NonNull RecyclerView waitInstallList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.goMain = goMain;
    this.installGroup = installGroup;
    this.installedList = installedList;
    this.ivBack = ivBack;
    this.tvInstalledCount = tvInstalledCount;
    this.tvPauseAll = tvPauseAll;
    this.tvTitle = tvTitle;
    this.tvUpdateAll = tvUpdateAll;
    this.tvWaitInstallCount = tvWaitInstallCount;
    this.waitInstallGroup = waitInstallGroup;
    this.waitInstallList = waitInstallList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineGameInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineGameInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root layout params
    // from that parent while returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_mine_game_install, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineGameInstallBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    // Each step sets id before searching, so after a break id is exactly the failing view's id;
    // for example, if only tv_title is absent, the seven earlier lookups pass and tv_title is
    // reported.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.go_main;
      BLTextView goMain = ViewBindings.findChildViewById(rootView, id);
      if (goMain == null) {
        break missingId;
      }

      id = R.id.install_group;
      Group installGroup = ViewBindings.findChildViewById(rootView, id);
      if (installGroup == null) {
        break missingId;
      }

      id = R.id.installed_list;
      RecyclerView installedList = ViewBindings.findChildViewById(rootView, id);
      if (installedList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_installed_count;
      TextView tvInstalledCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInstalledCount == null) {
        break missingId;
      }

      id = R.id.tv_pause_all;
      TextView tvPauseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_all;
      TextView tvUpdateAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAll == null) {
        break missingId;
      }

      id = R.id.tv_wait_install_count;
      TextView tvWaitInstallCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitInstallCount == null) {
        break missingId;
      }

      id = R.id.wait_install_group;
      Group waitInstallGroup = ViewBindings.findChildViewById(rootView, id);
      if (waitInstallGroup == null) {
        break missingId;
      }

      id = R.id.wait_install_list;
      RecyclerView waitInstallList = ViewBindings.findChildViewById(rootView, id);
      if (waitInstallList == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new ActivityMineGameInstallBinding((ConstraintLayout) rootView, emptyView, goMain,
          installGroup, installedList, ivBack, tvInstalledCount, tvPauseAll, tvTitle, tvUpdateAll,
          tvWaitInstallCount, waitInstallGroup, waitInstallList);
    }
    // Runs only after a break, since the success path returns inside the block; getResourceName
    // gives the full package:type/name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
