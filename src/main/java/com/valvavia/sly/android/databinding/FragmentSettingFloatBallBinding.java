/*
 * Inflates the floating-ball settings page, a NestedScrollView root, and binds a SwitchCompat, a
 * RelativeLayout and a TextView from it. Both inflate overloads feed bind, which looks the three
 * views up in order and builds the holder only if every one is present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class FragmentSettingFloatBallBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The field name differs from its id: this switch is looked up under setting_ball_chat, and the
   * two fields below come from setting_sort_ball and setting_sort_ball_subtext.
   */
  @NonNull
  public final SwitchCompat ballChatSwitch;

  @NonNull
  public final RelativeLayout sortBallLayout;

  @NonNull
  public final TextView sortBallSubtext;

  public FragmentSettingFloatBallBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchCompat ballChatSwitch, @NonNull RelativeLayout sortBallLayout,
      @NonNull TextView sortBallSubtext) {
    this.rootView = rootView;
    this.ballChatSwitch = ballChatSwitch;
    this.sortBallLayout = sortBallLayout;
    this.sortBallSubtext = sortBallSubtext;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingFloatBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingFloatBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the next check so that a non-null parent only provides layout
    // params during inflation.
    View root = inflater.inflate(R.layout.fragment_setting_float_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingFloatBallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in order: switch, layout, subtext. If both the switch and the subtext were
    // missing, only the switch would be reported.
    missingId: {
      id = R.id.setting_ball_chat;
      SwitchCompat ballChatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ballChatSwitch == null) {
        break missingId;
      }

      id = R.id.setting_sort_ball;
      RelativeLayout sortBallLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortBallLayout == null) {
        break missingId;
      }

      id = R.id.setting_sort_ball_subtext;
      TextView sortBallSubtext = ViewBindings.findChildViewById(rootView, id);
      if (sortBallSubtext == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, so this binding cannot be built from an arbitrary
      // container holding the same ids.
      return new FragmentSettingFloatBallBinding((NestedScrollView) rootView, ballChatSwitch,
          sortBallLayout, sortBallSubtext);
    }
    // At this point id holds the lookup that returned null; getResourceName turns it into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
