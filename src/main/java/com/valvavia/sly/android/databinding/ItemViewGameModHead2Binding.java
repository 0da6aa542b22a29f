/*
 * Binds the item_view_game_mod_head2 layout: a LinearLayoutCompat root plus a DrawableText heading
 * and a TextView action child. Callers use either inflate overload or bind on an existing view,
 * and both end in bind. bind finds the two children and throws NullPointerException naming the
 * first missing id. The lookups, ids and field types match ItemViewGameModHeadBinding; only the
 * inflated layout resource differs.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemViewGameModHead2Binding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Bound to R.id.game_mod_head and typed as DrawableText, so a view of another class under that
   * id fails in bind with ClassCastException.
   */
  @NonNull
  public final DrawableText gameModHead;

  @NonNull
  public final TextView gameModHeadAction;

  public ItemViewGameModHead2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull DrawableText gameModHead, @NonNull TextView gameModHeadAction) {
    this.rootView = rootView;
    this.gameModHead = gameModHead;
    this.gameModHeadAction = gameModHeadAction;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewGameModHead2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGameModHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams, and attaching happens below. A null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_view_game_mod_head2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGameModHead2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is overwritten only after a successful lookup, so a missing game_mod_head is reported
    // before game_mod_head_action is even checked.
    missingId: {
      id = R.id.game_mod_head;
      DrawableText gameModHead = ViewBindings.findChildViewById(rootView, id);
      if (gameModHead == null) {
        break missingId;
      }

      id = R.id.game_mod_head_action;
      TextView gameModHeadAction = ViewBindings.findChildViewById(rootView, id);
      if (gameModHeadAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
      return new ItemViewGameModHead2Binding((LinearLayoutCompat) rootView, gameModHead,
          gameModHeadAction);
    }
    // getResourceName gives the package:id/entry form, for example ending in
    // "id/game_mod_head_action" when only the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
