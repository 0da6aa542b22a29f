/*
 * Binds the game multi-choose layout. inflate builds it from
 * R.layout.activity_gb_multichoose_game, and bind resolves eleven child views into final fields,
 * one of which is itself a binding for the view found under search_input_layout. The five
 * RoundedImageView slots ivGame0 to ivGame4 are separate fields, so code that walks them must name
 * each one. The lookups run in a fixed order and stop at the first missing view, whose ID goes
 * into the thrown exception. The root must be a LinearLayout for the cast in bind to succeed.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class ActivityGbMultichooseGameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RoundedImageView ivGame0;

  @NonNull
  public final RoundedImageView ivGame1;

  @NonNull
  public final RoundedImageView ivGame2;

  @NonNull
  public final RoundedImageView ivGame3;

  @NonNull
  public final RoundedImageView ivGame4;

  @NonNull
  public final LinearLayout llChooseGameShow;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Built by passing the view found under search_input_layout to LayoutSearchInputBinding.bind, so
   * this field holds a binding object, not a view.
   */
  @NonNull
  public final LayoutSearchInputBinding searchInputLayout;

  @NonNull
  public final RecyclerView searchRv;

  @NonNull
  public final TextView tvChooseHint;

  /**
   * Assigns every argument without checks. bind is the path that ensures each one came from a
   * successful lookup.
   */
  public ActivityGbMultichooseGameBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull RoundedImageView ivGame0, @NonNull RoundedImageView ivGame1,
      @NonNull RoundedImageView ivGame2, @NonNull RoundedImageView ivGame3,
      @NonNull RoundedImageView ivGame4, @NonNull LinearLayout llChooseGameShow,
      @NonNull RecyclerView recyclerView, @NonNull LayoutSearchInputBinding searchInputLayout,
      @NonNull RecyclerView searchRv, @NonNull TextView tvChooseHint) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivGame0 = ivGame0;
    this.ivGame1 = ivGame1;
    this.ivGame2 = ivGame2;
    this.ivGame3 = ivGame3;
    this.ivGame4 = ivGame4;
    this.llChooseGameShow = llChooseGameShow;
    this.recyclerView = recyclerView;
    this.searchInputLayout = searchInputLayout;
    this.searchRv = searchRv;
    this.tvChooseHint = tvChooseHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGbMultichooseGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGbMultichooseGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters to the inflated root, and addView below does the
    // attaching. Passing true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_gb_multichoose_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGbMultichooseGameBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID set for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The five game slots are looked up in index order. A layout missing both iv_game_2 and
      // iv_game_4 therefore reports iv_game_2.
      id = R.id.iv_game_0;
      RoundedImageView ivGame0 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame0 == null) {
        break missingId;
      }

      id = R.id.iv_game_1;
      RoundedImageView ivGame1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame1 == null) {
        break missingId;
      }

      id = R.id.iv_game_2;
      RoundedImageView ivGame2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame2 == null) {
        break missingId;
      }

      id = R.id.iv_game_3;
      RoundedImageView ivGame3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame3 == null) {
        break missingId;
      }

      id = R.id.iv_game_4;
      RoundedImageView ivGame4 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame4 == null) {
        break missingId;
      }

      id = R.id.ll_choose_game_show;
      LinearLayout llChooseGameShow = ViewBindings.findChildViewById(rootView, id);
      if (llChooseGameShow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input_layout;
      // Found as a plain View and only then wrapped by LayoutSearchInputBinding.bind. Anything
      // that call throws leaves this method as it is, without going through the missing-ID path
      // below.
      View searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }
      // The nested binding is created before search_rv and tv_choose_hint are checked. If either
      // of those is missing, this object is built and then dropped when the exception is thrown.
      LayoutSearchInputBinding binding_searchInputLayout = LayoutSearchInputBinding.bind(searchInputLayout);

      id = R.id.search_rv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.tv_choose_hint;
      TextView tvChooseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseHint == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The LinearLayout cast throws a
      // ClassCastException for any other root type.
      return new ActivityGbMultichooseGameBinding((LinearLayout) rootView, btnOk, ivGame0, ivGame1,
          ivGame2, ivGame3, ivGame4, llChooseGameShow, recyclerView, binding_searchInputLayout,
          searchRv, tvChooseHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
