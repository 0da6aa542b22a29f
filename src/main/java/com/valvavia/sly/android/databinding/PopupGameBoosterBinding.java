/*
 * Binds the popup_game_booster layout: two RecyclerViews and five TextViews under a LinearLayout
 * root. The inflate overloads build the view tree and hand its root to bind. bind resolves each
 * required child in declaration order and either builds the binding from all seven or throws
 * naming the first absent id. The returned fields keep references into that one tree, so a binding
 * must be used only with the root it came from, which getRoot returns.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class PopupGameBoosterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as RecyclerView, so the view under area_rv must be a RecyclerView or a subclass. The
   * implicit cast at the assignment in bind throws ClassCastException otherwise; nodeRv follows
   * the same rule.
   */
  @NonNull
  public final RecyclerView areaRv;

  @NonNull
  public final TextView boosterBtn;

  @NonNull
  public final TextView closeBoosterTv;

  @NonNull
  public final TextView gameBoosterTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final RecyclerView nodeRv;

  public PopupGameBoosterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView areaRv,
      @NonNull TextView boosterBtn, @NonNull TextView closeBoosterTv,
      @NonNull TextView gameBoosterTv, @NonNull TextView infoTv, @NonNull TextView messageTv,
      @NonNull RecyclerView nodeRv) {
    this.rootView = rootView;
    this.areaRv = areaRv;
    this.boosterBtn = boosterBtn;
    this.closeBoosterTv = closeBoosterTv;
    this.gameBoosterTv = gameBoosterTv;
    this.infoTv = infoTv;
    this.messageTv = messageTv;
    this.nodeRv = nodeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; a caller that needs parent-derived layout params should use the
    // three-argument overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the inflated root and not the parent. Then addView
    // performs the attachment when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_game_booster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameBoosterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.area_rv;
      RecyclerView areaRv = ViewBindings.findChildViewById(rootView, id);
      if (areaRv == null) {
        break missingId;
      }

      id = R.id.booster_btn;
      TextView boosterBtn = ViewBindings.findChildViewById(rootView, id);
      if (boosterBtn == null) {
        break missingId;
      }

      id = R.id.close_booster_tv;
      TextView closeBoosterTv = ViewBindings.findChildViewById(rootView, id);
      if (closeBoosterTv == null) {
        break missingId;
      }

      id = R.id.game_booster_tv;
      TextView gameBoosterTv = ViewBindings.findChildViewById(rootView, id);
      if (gameBoosterTv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      // message_tv is the same R id that PopupGameBinding binds. Lookups are scoped to the given
      // root, so the two layouts do not interfere.
      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.node_rv;
      RecyclerView nodeRv = ViewBindings.findChildViewById(rootView, id);
      if (nodeRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass; another root class throws
      // ClassCastException even though all seven children were found.
      return new PopupGameBoosterBinding((LinearLayout) rootView, areaRv, boosterBtn, closeBoosterTv,
          gameBoosterTv, infoTv, messageTv, nodeRv);
    }
    // Because id is reassigned before each lookup, it names the failing view. For example, if only
    // node_rv is missing, the message names node_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
