/*
 * Wraps the multi_choose_game_item_view layout, whose LinearLayout root holds a content layout, a
 * name label, a check-box image and a rounded logo image, and gives callers typed references to
 * them. Both inflate overloads end in bind, which is also the entry point for a root that is
 * already inflated. bind looks up each required child by id and throws if any is absent, so a
 * returned binding never holds a null field.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class MultiChooseGameItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final RoundedImageView rivLogo;

  public MultiChooseGameItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView itemName, @NonNull ImageView ivCheckBox,
      @NonNull RoundedImageView rivLogo) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemName = itemName;
    this.ivCheckBox = ivCheckBox;
    this.rivLogo = rivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiChooseGameItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no container to apply to, and the root
    // is returned detached, so the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiChooseGameItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate with true returns the parent instead of the inflated
    // root, which bind needs. Passing the parent still builds matching layout params. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.multi_choose_game_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiChooseGameItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break reports exactly the view that was missing.
    // Lookups stop at the first failure: if content_ll is found but item_name is not, id ends as
    // R.id.item_name and iv_check_box and riv_logo are never searched.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.iv_check_box;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.riv_logo;
      RoundedImageView rivLogo = ViewBindings.findChildViewById(rootView, id);
      if (rivLogo == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new MultiChooseGameItemViewBinding((LinearLayout) rootView, contentLayout, itemName,
          ivCheckBox, rivLogo);
    }
    // getResourceName returns the full package:type/entry name, so the exception message names the
    // absent id in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
