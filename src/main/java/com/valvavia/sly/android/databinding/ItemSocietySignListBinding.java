/*
 * Binds the item_society_sign_list layout, giving typed access to an avatar and a nick name text
 * view under a LinearLayout root. The inflate overloads create the tree and delegate to bind,
 * which performs two id lookups and either builds the binding or throws.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class ItemSocietySignListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final TextView nickName;

  public ItemSocietySignListBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull TextView nickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocietySignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocietySignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflated root pick up parent's layout
    // params; the view joins parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_society_sign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocietySignListBinding bind(@NonNull View rootView) {
    int id;
    // If avatar resolves but nick_name does not, control breaks out with id equal to
    // R.id.nick_name, and the exception below names nick_name.
    missingId: {
      id = R.id.avatar;
      Avatar avatar = (Avatar) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      return new ItemSocietySignListBinding((LinearLayout) rootView, avatar, nickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
