package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityCmntTestDraftBoxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final View gameDraftHeader;

  @NonNull
  public final View otherDraftHeader;

  @NonNull
  public final RecyclerView rvGameDrafts;

  @NonNull
  public final RecyclerView rvOtherDrafts;

  public ActivityCmntTestDraftBoxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull View gameDraftHeader,
      @NonNull View otherDraftHeader, @NonNull RecyclerView rvGameDrafts,
      @NonNull RecyclerView rvOtherDrafts) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.gameDraftHeader = gameDraftHeader;
    this.otherDraftHeader = otherDraftHeader;
    this.rvGameDrafts = rvGameDrafts;
    this.rvOtherDrafts = rvOtherDrafts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmntTestDraftBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmntTestDraftBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cmnt_test_draft_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmntTestDraftBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.game_draft_header;
      View gameDraftHeader = ViewBindings.findChildViewById(rootView, id);
      if (gameDraftHeader == null) {
        break missingId;
      }

      id = R.id.other_draft_header;
      View otherDraftHeader = ViewBindings.findChildViewById(rootView, id);
      if (otherDraftHeader == null) {
        break missingId;
      }

      id = R.id.rv_game_drafts;
      RecyclerView rvGameDrafts = ViewBindings.findChildViewById(rootView, id);
      if (rvGameDrafts == null) {
        break missingId;
      }

      id = R.id.rv_other_drafts;
      RecyclerView rvOtherDrafts = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherDrafts == null) {
        break missingId;
      }

      return new ActivityCmntTestDraftBoxBinding((LinearLayout) rootView, emptyLayout,
          gameDraftHeader, otherDraftHeader, rvGameDrafts, rvOtherDrafts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
