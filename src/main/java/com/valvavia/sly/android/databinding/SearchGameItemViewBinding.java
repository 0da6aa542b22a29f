/*
 * Wraps the search_game_item_view layout: inflate inflates it and passes the root to bind, which
 * resolves four children by id in a fixed order and builds a holder of the root LinearLayout, the
 * play TextView, the RoundedImageView, the name TextView and the icon ImageView. A missing child
 * ends the lookup at once and becomes a NullPointerException naming that id, so a binding is only
 * created when all four views exist.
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

public final class SearchGameItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final RoundedImageView itemImg;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView memberTypeIcon;

  public SearchGameItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPlay,
      @NonNull RoundedImageView itemImg, @NonNull TextView itemName,
      @NonNull ImageView memberTypeIcon) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.memberTypeIcon = memberTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGameItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGameItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, with parent only supplying layout params;
    // attaching by hand afterwards lets bind receive that root. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.search_game_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGameItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id always holds the id being checked, so after a break it names the first missing child;
    // e.g. if btn_play and item_img exist but item_name does not, the message names item_name and
    // member_type_icon is never looked up.
    missingId: {
      id = R.id.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.item_img;
      RoundedImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.member_type_icon;
      ImageView memberTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberTypeIcon == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported even if the root is
      // not a LinearLayout.
      return new SearchGameItemViewBinding((LinearLayout) rootView, btnPlay, itemImg, itemName,
          memberTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
