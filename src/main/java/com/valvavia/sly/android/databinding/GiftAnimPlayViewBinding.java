/*
 * Binds gift_anim_play_view. Its views are inflated straight into a parent supplied by the caller,
 * so that parent itself becomes the binding root. The binding holds an AnimView and an SVGAView,
 * which bind finds by id in that order, throwing an exception that names the first one missing.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.SVGAView;
import com.tencent.qgame.animplayer.AnimView;

public final class GiftAnimPlayViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever ViewGroup the caller passed to inflate, or
   * any view given to bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final SVGAView svgaView;

  public GiftAnimPlayViewBinding(@NonNull View rootView, @NonNull AnimView animView,
      @NonNull SVGAView svgaView) {
    this.rootView = rootView;
    this.animView = animView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and it always attaches the inflated views to parent; there
   * is no way to inflate without attaching.
   */
  @NonNull
  public static GiftAnimPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is only annotated @NonNull, so this explicit check makes a null parent fail at
    // once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind then searches
    // parent itself for the two children.
    inflater.inflate(R.layout.gift_anim_play_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftAnimPlayViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anim_view;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.svga_view;
      SVGAView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so a root of any View type is accepted.
      return new GiftAnimPlayViewBinding(rootView, animView, svgaView);
    }
    // For example, if svga_view is missing, the message ends in id/svga_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
