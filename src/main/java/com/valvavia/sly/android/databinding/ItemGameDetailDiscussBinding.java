/*
 * Binds an inflated item_game_detail_discuss layout: a LinearLayout root plus twenty-one required
 * children, including an Avatar, a RoundedImageView, a RecyclerView, several LinearLayouts and
 * many TextViews. Both inflate overloads create the root unattached, optionally add it to the
 * parent, and pass it to bind. bind resolves children in the same order as the constructor's
 * parameters. It takes ids from both the imported R and this package's R, and stops at the first
 * id whose view is absent. A returned binding therefore has every field set, while a layout
 * lacking any child yields a NullPointerException naming that child's id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valvavia.iyoucloud.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class ItemGameDetailDiscussBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the custom Avatar widget. bind only accepts a view of that type under the avatar id.
   */
  @NonNull
  public final Avatar avatar;

  @NonNull
  public final FrameLayout flSingleOne;

  @NonNull
  public final TextView itemSum;

  @NonNull
  public final LinearLayout ivContentView;

  @NonNull
  public final LinearLayout ivDeleteView;

  @NonNull
  public final TextView ivDeleteViewDelete;

  @NonNull
  public final ImageView ivMoreOper;

  @NonNull
  public final ImageView ivSelf;

  /**
   * The view must be a RoundedImageView from the imported image library. A plain ImageView with
   * this id would fail the assignment in bind.
   */
  @NonNull
  public final RoundedImageView ivSingleOne;

  @NonNull
  public final RecyclerView recyclerViewMultiImage;

  @NonNull
  public final TextView tvBottomGameName;

  @NonNull
  public final LinearLayout tvBottomGameView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentReplyNum;

  @NonNull
  public final TextView tvCommentStarNum;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView userMember;

  @NonNull
  public final ImageView userNameplate;

  @NonNull
  public final TextView userStatus;

  /**
   * The arguments are positional and match bind's lookup order. Since many adjacent parameters are
   * TextViews or LinearLayouts, swapping two of them still compiles and silently binds the wrong
   * views to the fields.
   */
  private ItemGameDetailDiscussBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull FrameLayout flSingleOne, @NonNull TextView itemSum,
      @NonNull LinearLayout ivContentView, @NonNull LinearLayout ivDeleteView,
      @NonNull TextView ivDeleteViewDelete, @NonNull ImageView ivMoreOper,
      @NonNull ImageView ivSelf, @NonNull RoundedImageView ivSingleOne,
      @NonNull RecyclerView recyclerViewMultiImage, @NonNull TextView tvBottomGameName,
      @NonNull LinearLayout tvBottomGameView, @NonNull TextView tvComment,
      @NonNull TextView tvCommentReplyNum, @NonNull TextView tvCommentStarNum,
      @NonNull TextView tvCreateTime, @NonNull TextView tvPlayTime, @NonNull TextView tvUserName,
      @NonNull ImageView userMember, @NonNull ImageView userNameplate,
      @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.flSingleOne = flSingleOne;
    this.itemSum = itemSum;
    this.ivContentView = ivContentView;
    this.ivDeleteView = ivDeleteView;
    this.ivDeleteViewDelete = ivDeleteViewDelete;
    this.ivMoreOper = ivMoreOper;
    this.ivSelf = ivSelf;
    this.ivSingleOne = ivSingleOne;
    this.recyclerViewMultiImage = recyclerViewMultiImage;
    this.tvBottomGameName = tvBottomGameName;
    this.tvBottomGameView = tvBottomGameView;
    this.tvComment = tvComment;
    this.tvCommentReplyNum = tvCommentReplyNum;
    this.tvCommentStarNum = tvCommentStarNum;
    this.tvCreateTime = tvCreateTime;
    this.tvPlayTime = tvPlayTime;
    this.tvUserName = tvUserName;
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
  public static ItemGameDetailDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-generated layout params, so sizing from the
    // layout's root element is not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.valvavia.sly.android.R, while the imported R supplies many view
    // ids. Inflation never attaches directly, so the parent only provides layout params.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.item_game_detail_discuss, parent, false);
    // addView appends the root as the parent's last child. A true flag with a null parent fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailDiscussBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. It returns the first view carrying
      // this id, so a duplicate id in the layout binds whichever copy is found first.
      id = R.id.avatar;
      Avatar avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // Whichever R class supplies an id, a match happens only when the inflated layout assigned
      // that same integer to a view.
      id = com.valvavia.sly.android.R.id.fl_single_one;
      FrameLayout flSingleOne = rootView.findViewById(id);
      if (flSingleOne == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.item_sum;
      TextView itemSum = rootView.findViewById(id);
      if (itemSum == null) {
        break missingId;
      }

      id = R.id.iv_content_view;
      LinearLayout ivContentView = rootView.findViewById(id);
      if (ivContentView == null) {
        break missingId;
      }

      // This lookup and the next one must resolve to a LinearLayout and a TextView respectively. A
      // type mismatch throws ClassCastException rather than taking the missing-id path.
      id = com.valvavia.sly.android.R.id.iv_delete_view;
      LinearLayout ivDeleteView = rootView.findViewById(id);
      if (ivDeleteView == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_delete_view_delete;
      TextView ivDeleteViewDelete = rootView.findViewById(id);
      if (ivDeleteViewDelete == null) {
        break missingId;
      }

      id = R.id.iv_more_oper;
      ImageView ivMoreOper = rootView.findViewById(id);
      if (ivMoreOper == null) {
        break missingId;
      }

      id = R.id.iv_self;
      ImageView ivSelf = rootView.findViewById(id);
      if (ivSelf == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.iv_single_one;
      RoundedImageView ivSingleOne = rootView.findViewById(id);
      if (ivSingleOne == null) {
        break missingId;
      }

      // A RecyclerView, or a subclass of it, must carry this id. Only a null result leads to the
      // missing-id message.
      id = com.valvavia.sly.android.R.id.recycler_view_multi_image;
      RecyclerView recyclerViewMultiImage = rootView.findViewById(id);
      if (recyclerViewMultiImage == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.tv_bottom_game_name;
      TextView tvBottomGameName = rootView.findViewById(id);
      if (tvBottomGameName == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.tv_bottom_game_view;
      LinearLayout tvBottomGameView = rootView.findViewById(id);
      if (tvBottomGameView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = com.valvavia.sly.android.R.id.tv_comment_reply_num;
      TextView tvCommentReplyNum = rootView.findViewById(id);
      if (tvCommentReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_star_num;
      TextView tvCommentStarNum = rootView.findViewById(id);
      if (tvCommentStarNum == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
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

      // The root must be a LinearLayout. Any other root throws ClassCastException here, after all
      // twenty-one lookups have passed.
      return new ItemGameDetailDiscussBinding((LinearLayout) rootView, avatar, flSingleOne, itemSum,
          ivContentView, ivDeleteView, ivDeleteViewDelete, ivMoreOper, ivSelf, ivSingleOne,
          recyclerViewMultiImage, tvBottomGameName, tvBottomGameView, tvComment, tvCommentReplyNum,
          tvCommentStarNum, tvCreateTime, tvPlayTime, tvUserName, userMember, userNameplate,
          userStatus);
    }
    // Because id keeps its last assigned value, a layout missing both tv_comment and user_status
    // reports tv_comment, the earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
