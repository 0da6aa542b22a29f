/*
 * Binds the item_view_game_mod_head layout, exposing its LinearLayoutCompat root, a DrawableText
 * heading and a TextView action. Inflation through either overload, or an existing view, goes
 * through bind. bind looks up both children by id and constructs the object, or throws
 * NullPointerException naming the missing id. It mirrors ItemViewGameModHead2Binding field for
 * field and differs only in the layout resource it inflates.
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

public final class ItemViewGameModHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final DrawableText gameModHead;

  @NonNull
  public final TextView gameModHeadAction;

  /**
   * Keeps the three references exactly as passed; no checks happen here, so direct callers must
   * supply views from the same tree.
   */
  public ItemViewGameModHeadBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ItemViewGameModHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGameModHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it, and it throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_view_game_mod_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGameModHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // If gameModHead is null, control breaks with id still R.id.game_mod_head, so that id is the
    // one named in the exception.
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

      // Only reached when both children exist. It throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new ItemViewGameModHeadBinding((LinearLayoutCompat) rootView, gameModHead,
          gameModHeadAction);
    }
    // The name, in package:type/entry form, identifies which of the two ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
