/*
 * Binds the activity_room_special_effect_setting layout: a LinearLayout root holding a
 * RelativeLayout row and a SwitchCompat. inflate builds the tree and passes the root to bind,
 * which finds the two children by id in that order and casts the root. No listener or state is
 * kept here, so reading or toggling the switch is up to the caller.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class ActivityRoomSpecialEffectSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout settingPrivacySet;

  /**
   * This class never reads or writes the switch state; whatever it shows comes from the layout
   * until other code changes it.
   */
  @NonNull
  public final SwitchCompat switchSpecialEffect;

  public ActivityRoomSpecialEffectSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout settingPrivacySet, @NonNull SwitchCompat switchSpecialEffect) {
    this.rootView = rootView;
    this.settingPrivacySet = settingPrivacySet;
    this.switchSpecialEffect = switchSpecialEffect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomSpecialEffectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomSpecialEffectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_room_special_effect_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomSpecialEffectSettingBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names setting_privacy_set.
      id = R.id.setting_privacy_set;
      RelativeLayout settingPrivacySet = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacySet == null) {
        break missingId;
      }

      id = R.id.switch_special_effect;
      SwitchCompat switchSpecialEffect = ViewBindings.findChildViewById(rootView, id);
      if (switchSpecialEffect == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; a root of another type
      // throws ClassCastException here.
      return new ActivityRoomSpecialEffectSettingBinding((LinearLayout) rootView,
          settingPrivacySet, switchSpecialEffect);
    }
    // The failed id becomes a readable resource name, so the NullPointerException message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
