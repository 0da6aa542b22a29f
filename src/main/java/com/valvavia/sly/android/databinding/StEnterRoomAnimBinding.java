package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.zhangyf.gift.RewardLayout;

public final class StEnterRoomAnimBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout animLl;

  @NonNull
  public final RewardLayout rewardLayout;

  @NonNull
  public final View stEnterRoomAnim;

  public StEnterRoomAnimBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout animLl,
      @NonNull RewardLayout rewardLayout, @NonNull View stEnterRoomAnim) {
    this.rootView = rootView;
    this.animLl = animLl;
    this.rewardLayout = rewardLayout;
    this.stEnterRoomAnim = stEnterRoomAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StEnterRoomAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StEnterRoomAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_enter_room_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StEnterRoomAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_ll;
      LinearLayout animLl = ViewBindings.findChildViewById(rootView, id);
      if (animLl == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      RewardLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.st_enter_room_anim;
      View stEnterRoomAnim = ViewBindings.findChildViewById(rootView, id);
      if (stEnterRoomAnim == null) {
        break missingId;
      }

      return new StEnterRoomAnimBinding((LinearLayout) rootView, animLl, rewardLayout,
          stEnterRoomAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
