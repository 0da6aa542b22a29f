/*
 * Binds the recommend guess-like item layout. inflate builds the view tree and passes its root to
 * bind, which fetches three child views by id and keeps them, with the root, in final fields. The
 * root also serves as itemLayout, so rootView and itemLayout are the same object. The first
 * missing child stops binding with a NullPointerException that names its id.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.sly.android.R;

public final class ItemViewRecommendGuessLikeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemDes;

  @NonNull
  public final RoundedImageView itemImg;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemName;

  public ItemViewRecommendGuessLikeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDes, @NonNull RoundedImageView itemImg,
      @NonNull LinearLayout itemLayout, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemDes = itemDes;
    this.itemImg = itemImg;
    this.itemLayout = itemLayout;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRecommendGuessLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewRecommendGuessLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching happens manually below.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_recommend_guess_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRecommendGuessLikeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.itemDes;
      TextView itemDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.itemImg;
      RoundedImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      // There is no lookup and no id update here, because the root itself is this view and cannot
      // be missing. A root that is not a LinearLayout fails this cast before itemName is checked.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new ItemViewRecommendGuessLikeBinding((LinearLayout) rootView, itemDes, itemImg,
          itemLayout, itemName);
    }
    // Only a break gets here, so id is the first absent child. For example, with itemDes present
    // and itemImg missing, the message names itemImg's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
