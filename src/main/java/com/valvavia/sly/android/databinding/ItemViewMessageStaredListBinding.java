/*
 * Gives typed access to the views of item_view_message_stared_list. The layout is a LinearLayout
 * root with six required descendants: an Avatar, an ImageView, three TextViews and a
 * UserMemberSVGA. inflate builds the tree and passes it to bind. bind checks each ID in order,
 * then either calls the constructor or throws with the resource name of the first missing view.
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
import com.valvavia.sly.android.view.widget.Avatar;
import com.valvavia.sly.android.view.widget.UserMemberSVGA;

public final class ItemViewMessageStaredListBinding implements ViewBinding {
  /**
   * Item root returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * detail is bound from iv_detail. The three text fields come from tv_content, tv_create_time and
   * tv_nickname, while avatar and userMember use IDs without a prefix.
   */
  @NonNull
  public final ImageView detail;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final UserMemberSVGA userMember;

  public ItemViewMessageStaredListBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull ImageView detail, @NonNull TextView content, @NonNull TextView createTime,
      @NonNull TextView nickname, @NonNull UserMemberSVGA userMember) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.detail = detail;
    this.content = content;
    this.createTime = createTime;
    this.nickname = nickname;
    this.userMember = userMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMessageStaredListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds the root and supplies its
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMessageStaredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's LayoutParams; attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.item_view_message_stared_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMessageStaredListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block.
    int id;
    // Lookups run in the order the fields are declared. For example, if tv_nickname is missing,
    // avatar, iv_detail, tv_content and tv_create_time are found first, and the exception names
    // tv_nickname.
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.user_member;
      UserMemberSVGA userMember = ViewBindings.findChildViewById(rootView, id);
      if (userMember == null) {
        break missingId;
      }

      // All six children are non-null here; the root must still be a LinearLayout for the cast.
      return new ItemViewMessageStaredListBinding((LinearLayout) rootView, avatar, detail, content,
          createTime, nickname, userMember);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
