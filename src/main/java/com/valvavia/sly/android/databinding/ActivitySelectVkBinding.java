/*
 * Gives typed access to the views of an inflated layout with two checkbox images and their rows, a
 * condition row, a name label, a list, a submit label and a switch image. inflate builds the tree
 * and hands it to bind. bind finds nine required views under the LinearLayout root and calls the
 * constructor with all of them at once. If any is missing, no holder is made and an exception
 * names the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * Each field is public, final and set once, so callers read views directly and cannot rebind them
 * on the same instance.
 */
public final class ActivitySelectVkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkBox01;

  @NonNull
  public final ImageView checkBox02;

  @NonNull
  public final LinearLayout checkLl01;

  @NonNull
  public final LinearLayout checkLl02;

  @NonNull
  public final LinearLayout conditionLl;

  @NonNull
  public final TextView currentGameName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final ImageView switchGame;

  public ActivitySelectVkBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox01,
      @NonNull ImageView checkBox02, @NonNull LinearLayout checkLl01,
      @NonNull LinearLayout checkLl02, @NonNull LinearLayout conditionLl,
      @NonNull TextView currentGameName, @NonNull RecyclerView recyclerView,
      @NonNull TextView submitTv, @NonNull ImageView switchGame) {
    // The constructor stores references and performs no checks; only bind ensures they are
    // non-null.
    this.rootView = rootView;
    this.checkBox01 = checkBox01;
    this.checkBox02 = checkBox02;
    this.checkLl01 = checkLl01;
    this.checkLl02 = checkLl02;
    this.conditionLl = conditionLl;
    this.currentGameName = currentGameName;
    this.recyclerView = recyclerView;
    this.submitTv = submitTv;
    this.switchGame = switchGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectVkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes from the XML are not applied and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectVkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach is kept false. Attaching happens in
    // the next step, and a true attachToParent with a null parent throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_select_vk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectVkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are tried in this order, so with check_box_01 and switch_game both missing, the
      // message names check_box_01.
      id = R.id.check_box_01;
      // findChildViewById returns null when the id is absent. A view of the wrong class under this
      // id would fail with a ClassCastException at this assignment, not with the missing-view
      // message.
      ImageView checkBox01 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox01 == null) {
        break missingId;
      }

      id = R.id.check_box_02;
      ImageView checkBox02 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox02 == null) {
        break missingId;
      }

      id = R.id.check_ll_01;
      LinearLayout checkLl01 = ViewBindings.findChildViewById(rootView, id);
      if (checkLl01 == null) {
        break missingId;
      }

      id = R.id.check_ll_02;
      LinearLayout checkLl02 = ViewBindings.findChildViewById(rootView, id);
      if (checkLl02 == null) {
        break missingId;
      }

      id = R.id.condition_ll;
      LinearLayout conditionLl = ViewBindings.findChildViewById(rootView, id);
      if (conditionLl == null) {
        break missingId;
      }

      id = R.id.current_game_name;
      TextView currentGameName = ViewBindings.findChildViewById(rootView, id);
      if (currentGameName == null) {
        break missingId;
      }

      // Lookups search only the tree under rootView, so this id is resolved within this layout
      // alone.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.switch_game;
      ImageView switchGame = ViewBindings.findChildViewById(rootView, id);
      if (switchGame == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws a
      // ClassCastException here, after all nine lookups succeed.
      return new ActivitySelectVkBinding((LinearLayout) rootView, checkBox01, checkBox02, checkLl01,
          checkLl02, conditionLl, currentGameName, recyclerView, submitTv, switchGame);
    }
    // id still holds the value set before the failed lookup, and getResourceName expands it to
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
