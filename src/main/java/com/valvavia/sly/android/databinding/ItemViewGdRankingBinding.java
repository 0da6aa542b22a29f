/*
 * Binds the item_view_gd_ranking layout to typed references for a ranking entry with an avatar,
 * icons and text. bind checks nine ids in order and wraps the included second_line view in its own
 * SecondLineBinding. It throws a NullPointerException naming the first id it cannot find.
 * contentLayout and rootView are the same LinearLayout, taken from the root rather than from a
 * child lookup.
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

public final class ItemViewGdRankingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final ImageView userTagIcon;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Nested binding for the view with id second_line, so that view's children are reached through
   * secondLine, not through fields of this class.
   */
  @NonNull
  public final SecondLineBinding secondLine;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView rankingIndex;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userStatus;

  public ItemViewGdRankingBinding(@NonNull LinearLayout rootView, @NonNull Avatar avatar,
      @NonNull ImageView genderIcon, @NonNull ImageView rankIcon, @NonNull ImageView userTagIcon,
      @NonNull LinearLayout contentLayout, @NonNull SecondLineBinding secondLine,
      @NonNull TextView content, @NonNull TextView rankingIndex, @NonNull TextView userName,
      @NonNull TextView userStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.genderIcon = genderIcon;
    this.rankIcon = rankIcon;
    this.userTagIcon = userTagIcon;
    this.contentLayout = contentLayout;
    this.secondLine = secondLine;
    this.content = content;
    this.rankingIndex = rankingIndex;
    this.userName = userName;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewGdRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewGdRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_gd_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewGdRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_tag;
      ImageView userTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (userTagIcon == null) {
        break missingId;
      }

      // Casts the root itself after the avatar and three icon lookups have passed, so a root that
      // is not a LinearLayout throws ClassCastException only at this point.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.second_line;
      // Kept as a plain View because only SecondLineBinding.bind needs to resolve what lies inside
      // it.
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from SecondLineBinding.bind surfaces
      // before tv_content and the later ids are checked.
      SecondLineBinding binding_secondLine = SecondLineBinding.bind(secondLine);

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_ranking_index;
      TextView rankingIndex = ViewBindings.findChildViewById(rootView, id);
      if (rankingIndex == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_status;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      return new ItemViewGdRankingBinding((LinearLayout) rootView, avatar, genderIcon, rankIcon,
          userTagIcon, contentLayout, binding_secondLine, content, rankingIndex, userName,
          userStatus);
    }
    // Example: if iv_rank is absent, the lookups stop there and the message names iv_rank, even if
    // tv_user_name is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
