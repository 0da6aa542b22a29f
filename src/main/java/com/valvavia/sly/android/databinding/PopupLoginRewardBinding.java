/*
 * Binds the login reward popup layout, exposing its LinearLayout root, an OK button, four
 * RelativeLayout sections and three value TextViews as final fields. inflate with only an inflater
 * delegates to the three-argument form with no parent. That form inflates popup_login_reward and
 * passes the result to bind, which resolves every child by id and fails fast on the first one
 * absent. Fields are set once in the private constructor, so a binding always holds the views
 * found at bind time.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.iyoucloud.R;

public final class PopupLoginRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RelativeLayout appExclusiveLayout;

  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final RelativeLayout fastInTimeLayout;

  @NonNull
  public final RelativeLayout playTimeLayout;

  @NonNull
  public final TextView appExclusivePlayTimeValue;

  @NonNull
  public final TextView fastInTimeValue;

  @NonNull
  public final TextView playTimeValue;

  private PopupLoginRewardBinding(@NonNull LinearLayout rootView, @NonNull Button okButton,
      @NonNull RelativeLayout appExclusiveLayout, @NonNull RelativeLayout backgroundLayout,
      @NonNull RelativeLayout fastInTimeLayout, @NonNull RelativeLayout playTimeLayout,
      @NonNull TextView appExclusivePlayTimeValue, @NonNull TextView fastInTimeValue,
      @NonNull TextView playTimeValue) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.appExclusiveLayout = appExclusiveLayout;
    this.backgroundLayout = backgroundLayout;
    this.fastInTimeLayout = fastInTimeLayout;
    this.playTimeLayout = playTimeLayout;
    this.appExclusivePlayTimeValue = appExclusivePlayTimeValue;
    this.fastInTimeValue = fastInTimeValue;
    this.playTimeValue = playTimeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoginRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoginRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.valvavia.sly.android.R while the child ids in bind come from
    // the imported com.valvavia.iyoucloud.R, so the ids looked up in bind must exist in the tree
    // inflated here. Passing false lets the parent supply layout parameters without attaching the
    // view.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.popup_login_reward, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoginRewardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // findViewById searches the whole subtree below rootView, so these views need not be direct
      // children of the root.
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.rl_app_exclusive;
      RelativeLayout appExclusiveLayout = rootView.findViewById(id);
      if (appExclusiveLayout == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.rl_fast_in_time;
      RelativeLayout fastInTimeLayout = rootView.findViewById(id);
      if (fastInTimeLayout == null) {
        break missingId;
      }

      id = R.id.rl_play_time;
      RelativeLayout playTimeLayout = rootView.findViewById(id);
      if (playTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_exclusive_play_time_value;
      TextView appExclusivePlayTimeValue = rootView.findViewById(id);
      if (appExclusivePlayTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_fast_in_time_value;
      TextView fastInTimeValue = rootView.findViewById(id);
      if (fastInTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_play_time_value;
      TextView playTimeValue = rootView.findViewById(id);
      if (playTimeValue == null) {
        break missingId;
      }

      // The root cast expects the layout's top-level view to be a LinearLayout; any other root
      // type throws ClassCastException, even after every id was found.
      return new PopupLoginRewardBinding((LinearLayout) rootView, okButton, appExclusiveLayout,
          backgroundLayout, fastInTimeLayout, playTimeLayout, appExclusivePlayTimeValue,
          fastInTimeValue, playTimeValue);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // if rl_bg is absent, btn_ok and rl_app_exclusive were found and the message names rl_bg's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
