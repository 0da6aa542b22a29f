/*
 * Binds the views of the item_view_mine_intimate layout to typed fields so callers skip repeated
 * id lookups. Either inflate overload builds the tree and hands its root to bind. bind looks up
 * ten required descendants by id and builds an instance only when every one is found. A missing
 * view ends the search at the first absent id and surfaces as a NullPointerException naming that
 * id's resource.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.DrawableText;

public final class ItemViewMineIntimateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final DrawableText intimateAnniversary;

  @NonNull
  public final DrawableText intimateDuration;

  @NonNull
  public final TextView intimateLevel;

  @NonNull
  public final ImageView intimateLogo;

  @NonNull
  public final TextView intimateName;

  @NonNull
  public final DrawableText intimateValue;

  @NonNull
  public final TextView shipName;

  /**
   * Unlike the other children, this one is looked up with the platform id android.R.id.text1
   * rather than an id from the app's own R class.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView userName;

  /**
   * Stores the given views without checking them; bind is the path that guarantees each one was
   * found in the same tree.
   */
  public ItemViewMineIntimateBinding(@NonNull ConstraintLayout rootView, @NonNull Avatar avatar,
      @NonNull DrawableText intimateAnniversary, @NonNull DrawableText intimateDuration,
      @NonNull TextView intimateLevel, @NonNull ImageView intimateLogo,
      @NonNull TextView intimateName, @NonNull DrawableText intimateValue,
      @NonNull TextView shipName, @NonNull TextView text1, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.intimateAnniversary = intimateAnniversary;
    this.intimateDuration = intimateDuration;
    this.intimateLevel = intimateLevel;
    this.intimateLogo = intimateLogo;
    this.intimateName = intimateName;
    this.intimateValue = intimateValue;
    this.shipName = shipName;
    this.text1 = text1;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMineIntimateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMineIntimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but passing parent still lets it build layout
    // params suited to that container; attaching is done afterwards by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_mine_intimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMineIntimateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break out of this labeled block
    // leaves id holding the first view that was not found, and the code after the block reports
    // exactly that one.
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.intimate_anniversary;
      DrawableText intimateAnniversary = ViewBindings.findChildViewById(rootView, id);
      if (intimateAnniversary == null) {
        break missingId;
      }

      id = R.id.intimate_duration;
      DrawableText intimateDuration = ViewBindings.findChildViewById(rootView, id);
      if (intimateDuration == null) {
        break missingId;
      }

      id = R.id.intimate_level;
      TextView intimateLevel = ViewBindings.findChildViewById(rootView, id);
      if (intimateLevel == null) {
        break missingId;
      }

      id = R.id.intimate_logo;
      ImageView intimateLogo = ViewBindings.findChildViewById(rootView, id);
      if (intimateLogo == null) {
        break missingId;
      }

      id = R.id.intimate_name;
      TextView intimateName = ViewBindings.findChildViewById(rootView, id);
      if (intimateName == null) {
        break missingId;
      }

      id = R.id.intimate_value;
      DrawableText intimateValue = ViewBindings.findChildViewById(rootView, id);
      if (intimateValue == null) {
        break missingId;
      }

      id = R.id.ship_name;
      TextView shipName = ViewBindings.findChildViewById(rootView, id);
      if (shipName == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast expects the inflated root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemViewMineIntimateBinding((ConstraintLayout) rootView, avatar,
          intimateAnniversary, intimateDuration, intimateLevel, intimateLogo, intimateName,
          intimateValue, shipName, text1, userName);
    }
    // For example, if intimate_logo is absent, getResourceName yields a name of the form
    // package:id/intimate_logo and the message becomes "Missing required view with ID: " followed
    // by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
