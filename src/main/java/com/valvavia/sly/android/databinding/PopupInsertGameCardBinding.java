/*
 * Binds the popup_insert_game_card layout to typed fields, one of them a nested binding instead of
 * a raw view. inflate creates the tree and calls bind, which finds each child below the
 * LinearLayout root in order. bind wraps the view found at search_input with
 * LayoutSearchInputBinding.bind and builds the holder only when every step succeeds. The views
 * inside that subtree are reached through searchInput.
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

public final class PopupInsertGameCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a binding over the subtree found at R.id.search_input, not that view itself.
   */
  @NonNull
  public final LayoutSearchInputBinding searchInput;

  @NonNull
  public final RecyclerView searchRv;

  @NonNull
  public final TextView title;

  public PopupInsertGameCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImg,
      @NonNull RecyclerView recyclerView, @NonNull LayoutSearchInputBinding searchInput,
      @NonNull RecyclerView searchRv, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.searchRv = searchRv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInsertGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInsertGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later keeps the root's layout params right for that parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_insert_game_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInsertGameCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input;
      // Typed as a plain View because only its presence is checked here; its own children are
      // resolved in the next step.
      View searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      // Runs before search_rv and title are looked up. Anything LayoutSearchInputBinding.bind
      // throws leaves this method directly, not through the missing-id path below.
      LayoutSearchInputBinding binding_searchInput = LayoutSearchInputBinding.bind(searchInput);

      id = R.id.search_rv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopupInsertGameCardBinding((LinearLayout) rootView, closeImg, recyclerView,
          binding_searchInput, searchRv, title);
    }
    // If search_input is found but search_rv is absent, the nested binding is already built and
    // then dropped, and the message names search_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
