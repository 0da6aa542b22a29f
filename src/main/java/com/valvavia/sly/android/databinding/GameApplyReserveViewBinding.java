/*
 * Binds the game_apply_reserve_view layout, a LinearLayout root that includes one nested game
 * apply layout under the game_apply_all id. bind finds that included view and passes it to
 * GameApplyViewBinding.bind. The outer binding therefore carries a ready inner binding in
 * gameApplyAll instead of a raw view.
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

import com.valvavia.sly.android.R;

public final class GameApplyReserveViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Inner binding for the included layout; its getRoot is the view found under game_apply_all.
   */
  @NonNull
  public final GameApplyViewBinding gameApplyAll;

  public GameApplyReserveViewBinding(@NonNull LinearLayout rootView,
      @NonNull GameApplyViewBinding gameApplyAll) {
    this.rootView = rootView;
    this.gameApplyAll = gameApplyAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameApplyReserveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameApplyReserveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_apply_reserve_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameApplyReserveViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.game_apply_all;
      View gameApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (gameApplyAll == null) {
        break missingId;
      }
      // The nested bind casts the found view to LinearLayout, so any other view under this id
      // fails here with ClassCastException rather than with the missing-id error.
      GameApplyViewBinding binding_gameApplyAll = GameApplyViewBinding.bind(gameApplyAll);

      return new GameApplyReserveViewBinding((LinearLayout) rootView, binding_gameApplyAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
