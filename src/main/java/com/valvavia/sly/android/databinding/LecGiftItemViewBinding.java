/*
 * Binds a gift item row whose LinearLayout root holds a gift image, a gift count, a circular
 * avatar, a nickname, an action text and a status text. The no-parent inflate delegates to the
 * three-argument overload, which inflates lec_gift_item_view and passes the root to bind. bind
 * resolves all six children by id and only then builds the holder, so a returned binding has no
 * null field.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class LecGiftItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView itemGiftImg;

  /**
   * Found by the item_gitf_num id in bind; the field name follows that id's spelling.
   */
  @NonNull
  public final TextView itemGitfNum;

  @NonNull
  public final CircleImageView itemHeadImg;

  @NonNull
  public final TextView itemNickTv;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView userStatus;

  public LecGiftItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemGiftImg,
      @NonNull TextView itemGitfNum, @NonNull CircleImageView itemHeadImg,
      @NonNull TextView itemNickTv, @NonNull TextView tvAction, @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.itemGiftImg = itemGiftImg;
    this.itemGitfNum = itemGitfNum;
    this.itemHeadImg = itemHeadImg;
    this.itemNickTv = itemNickTv;
    this.tvAction = tvAction;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LecGiftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LecGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lec_gift_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LecGiftItemViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    // Each lookup stores its id before searching, so on break id holds exactly the id that came
    // back null; if item_head_img is missing, the first two lookups succeeded and the message
    // names item_head_img.
    missingId: {
      id = R.id.item_gift_img;
      ImageView itemGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftImg == null) {
        break missingId;
      }

      id = R.id.item_gitf_num;
      TextView itemGitfNum = ViewBindings.findChildViewById(rootView, id);
      if (itemGitfNum == null) {
        break missingId;
      }

      id = R.id.item_head_img;
      // The lookup matches by id only; a view with this id that is not a CircleImageView fails at
      // this assignment with ClassCastException, not with the missing-view message.
      CircleImageView itemHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadImg == null) {
        break missingId;
      }

      id = R.id.item_nick_tv;
      TextView itemNickTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNickTv == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root other than a LinearLayout throws ClassCastException
      // here after all six children were found.
      return new LecGiftItemViewBinding((LinearLayout) rootView, itemGiftImg, itemGitfNum,
          itemHeadImg, itemNickTv, tvAction, userStatus);
    }
    // The NullPointerException signals a layout and binding mismatch rather than a null argument;
    // the message carries a name ending in id/user_status when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
