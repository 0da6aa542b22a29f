/*
 * Binds the item_view_select_fans layout, giving typed access to an Avatar widget and nine other
 * child views under a LinearLayout root. inflate creates the tree and always passes it to bind,
 * and bind can also be called on a view inflated elsewhere. Lookups run in a fixed order, and the
 * first missing id aborts with a NullPointerException that names it. The layout and the iv_ ids
 * come from com.valvavia.sly.android.R. avatar and the user_ ids resolve through the imported
 * com.valvavia.iyoucloud R class.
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

import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class ItemViewSelectFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  /**
   * Field names drop the iv_ prefix of their ids: checkBox comes from iv_check_box, content from
   * iv_content, and so on down to title.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView followsBtn;

  @NonNull
  public final ImageView relation;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userGender;

  @NonNull
  public final ImageView userMember;

  @NonNull
  public final ImageView userNameplate;

  @NonNull
  public final TextView userStatus;

  private ItemViewSelectFansBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull ImageView checkBox, @NonNull TextView content, @NonNull TextView followsBtn,
      @NonNull ImageView relation, @NonNull TextView title, @NonNull ImageView userGender,
      @NonNull ImageView userMember, @NonNull ImageView userNameplate,
      @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkBox = checkBox;
    this.content = content;
    this.followsBtn = followsBtn;
    this.relation = relation;
    this.title = title;
    this.userGender = userGender;
    this.userMember = userMember;
    this.userNameplate = userNameplate;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewSelectFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewSelectFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified with com.valvavia.sly.android.R because the bare R in this file is the imported
    // iyoucloud class. Attaching is left to addView so that bind receives the new root, not the
    // parent.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.item_view_select_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewSelectFansBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup. For example, if iv_relation is absent, id still
    // equals that id when the block ends, and the four lookups after it never run.
    missingId: {
      id = R.id.avatar;
      // findViewById is generic and the result is cast on assignment, so a view of another class
      // under this id throws ClassCastException here instead of yielding null.
      Avatar avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // The iv_ ids are qualified with com.valvavia.sly.android.R.
      id = com.valvavia.sly.android.R.id.iv_check_box;
      ImageView checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_follows_btn;
      TextView followsBtn = rootView.findViewById(id);
      if (followsBtn == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_relation;
      ImageView relation = rootView.findViewById(id);
      if (relation == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // From here on, the user_ ids go through the imported R again, unqualified.
      id = R.id.user_gender;
      ImageView userGender = rootView.findViewById(id);
      if (userGender == null) {
        break missingId;
      }

      id = R.id.user_member;
      ImageView userMember = rootView.findViewById(id);
      if (userMember == null) {
        break missingId;
      }

      id = R.id.user_nameplate;
      ImageView userNameplate = rootView.findViewById(id);
      if (userNameplate == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = rootView.findViewById(id);
      if (userStatus == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The LinearLayout cast throws ClassCastException
      // for any other root type.
      return new ItemViewSelectFansBinding((LinearLayout) rootView, avatar, checkBox, content,
          followsBtn, relation, title, userGender, userMember, userNameplate, userStatus);
    }
    // Turns the failed int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
