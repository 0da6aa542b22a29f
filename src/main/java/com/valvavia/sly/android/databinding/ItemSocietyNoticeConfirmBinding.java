/*
 * Binds the item_society_notice_confirm layout, exposing an avatar, a user name text view and a
 * nested binding for the included society_honor_level subtree. inflate builds the tree and calls
 * bind, which looks up each id in turn and throws with the resource name of the first one missing.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.Avatar;

public final class ItemSocietyNoticeConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Avatar avatar;

  @NonNull
  public final SocietyHonorLevelBinding societyHonorLevel;

  @NonNull
  public final TextView tvUserName;

  public ItemSocietyNoticeConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Avatar avatar, @NonNull SocietyHonorLevelBinding societyHonorLevel,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.societyHonorLevel = societyHonorLevel;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocietyNoticeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocietyNoticeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_society_notice_confirm, parent, false);
    // attachToParent set to true with a null parent fails at addView, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocietyNoticeConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar avatar = (Avatar) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.society_honor_level;
      View societyHonorLevel = ViewBindings.findChildViewById(rootView, id);
      if (societyHonorLevel == null) {
        break missingId;
      }
      // The included view is first found as a plain View and then wrapped by
      // SocietyHonorLevelBinding.bind so its own children are resolved; because the null check
      // above runs first, a missing include is reported as society_honor_level rather than inside
      // the nested bind.
      SocietyHonorLevelBinding binding_societyHonorLevel = SocietyHonorLevelBinding.bind(societyHonorLevel);

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemSocietyNoticeConfirmBinding((ConstraintLayout) rootView, avatar,
          binding_societyHonorLevel, tvUserName);
    }
    // id still holds whichever lookup failed, so the message names that view, for example avatar
    // when the first lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
