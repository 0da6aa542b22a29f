/*
 * Gives typed access to the children of the game_network_delay_view layout: several text views, a
 * signal image and a DragQuickMenuLayout under a LinearLayout root. inflate creates the tree, and
 * bind resolves the children by id in a fixed order, constructing the holder only when every
 * lookup succeeds and otherwise throwing with a missing id. The content field is not looked up; it
 * is the root itself, so content and rootView name the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.game.DragQuickMenuLayout;

public final class GameNetworkDelayViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView gameMicrophoneTv;

  /**
   * Same object as rootView; changes through either reference act on the one root layout.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView keyboardTv;

  @NonNull
  public final ImageView networkSignalImg;

  @NonNull
  public final TextView networkValueTv;

  @NonNull
  public final DragQuickMenuLayout quickMenuLl;

  @NonNull
  public final TextView textTv;

  public GameNetworkDelayViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameMicrophoneTv, @NonNull LinearLayout content,
      @NonNull TextView keyboardTv, @NonNull ImageView networkSignalImg,
      @NonNull TextView networkValueTv, @NonNull DragQuickMenuLayout quickMenuLl,
      @NonNull TextView textTv) {
    this.rootView = rootView;
    this.gameMicrophoneTv = gameMicrophoneTv;
    this.content = content;
    this.keyboardTv = keyboardTv;
    this.networkSignalImg = networkSignalImg;
    this.networkValueTv = networkValueTv;
    this.quickMenuLl = quickMenuLl;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameNetworkDelayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameNetworkDelayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so it returns this layout's root, not parent; parent
    // then only supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.game_network_delay_view, parent, false);
    // A null parent together with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameNetworkDelayViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.game_microphone_tv;
      TextView gameMicrophoneTv = ViewBindings.findChildViewById(rootView, id);
      if (gameMicrophoneTv == null) {
        break missingId;
      }

      // Content needs no id lookup, so it is taken from the root by cast; a root that is not a
      // LinearLayout throws ClassCastException here, after game_microphone_tv was already found,
      // and keyboard_tv and later views are never searched.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.keyboard_tv;
      TextView keyboardTv = ViewBindings.findChildViewById(rootView, id);
      if (keyboardTv == null) {
        break missingId;
      }

      id = R.id.network_signal_img;
      ImageView networkSignalImg = ViewBindings.findChildViewById(rootView, id);
      if (networkSignalImg == null) {
        break missingId;
      }

      id = R.id.network_value_tv;
      TextView networkValueTv = ViewBindings.findChildViewById(rootView, id);
      if (networkValueTv == null) {
        break missingId;
      }

      id = R.id.quick_menu_ll;
      DragQuickMenuLayout quickMenuLl = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuLl == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object as
      // content.
      return new GameNetworkDelayViewBinding((LinearLayout) rootView, gameMicrophoneTv, content,
          keyboardTv, networkSignalImg, networkValueTv, quickMenuLl, textTv);
    }
    // id holds the first lookup that failed, in the order above, for example
    // "com.valvavia.sly.android:id/keyboard_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
