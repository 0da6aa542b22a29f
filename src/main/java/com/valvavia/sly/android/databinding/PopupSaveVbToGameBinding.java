/*
 * Wraps the popup_save_vb_to_game view tree: a LinearLayout root holding cancel and ok buttons and
 * a RecyclerView. inflate builds the tree and passes it to bind. bind resolves the three children
 * in order and either returns the binding or throws, naming the first missing id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

/**
 * 使用此类绑定视图，而不是使用findViewById。
 */
public final class PopupSaveVbToGameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the layout id btn_cancel, and ok_button by btn_ok. The field names do not match those
   * ids.
   */
  @NonNull
  public final Button cancel_button;

  @NonNull
  public final Button ok_button;

  /**
   * Only the RecyclerView is held here. Its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView recycler_view;

  public PopupSaveVbToGameBinding(@NonNull LinearLayout rootView, @NonNull Button cancel_button,
      @NonNull Button ok_button, @NonNull RecyclerView recycler_view) {
    this.rootView = rootView;
    this.cancel_button = cancel_button;
    this.ok_button = ok_button;
    this.recycler_view = recycler_view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSaveVbToGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSaveVbToGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching happens only
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_save_vb_to_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSaveVbToGameBinding bind(@NonNull View rootView) {
    int viewId;
    // Each null lookup breaks out with viewId still holding that id. For example, with btn_ok
    // missing, btn_cancel succeeds first and the error then names btn_ok.
    missingId: {
      viewId = R.id.btn_cancel;
      Button cancel_button = ViewBindings.findChildViewById(rootView, viewId);
      if (cancel_button == null) {
        break missingId;
      }
      viewId = R.id.btn_ok;
      Button ok_button = ViewBindings.findChildViewById(rootView, viewId);
      if (ok_button == null) {
        break missingId;
      }
      viewId = R.id.recycler_view;
      RecyclerView recycler_view = ViewBindings.findChildViewById(rootView, viewId);
      if (recycler_view == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PopupSaveVbToGameBinding((LinearLayout) rootView, cancel_button, ok_button,
          recycler_view);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
