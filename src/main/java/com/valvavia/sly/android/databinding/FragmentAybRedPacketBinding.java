package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class FragmentAybRedPacketBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final RadioGroup rgReceiveTime;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final View viewClaimCondition;

  public FragmentAybRedPacketBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount,
      @NonNull EditText etCount, @NonNull RadioGroup rgReceiveTime, @NonNull TextView tvHint,
      @NonNull View viewClaimCondition) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etCount = etCount;
    this.rgReceiveTime = rgReceiveTime;
    this.tvHint = tvHint;
    this.viewClaimCondition = viewClaimCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAybRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAybRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ayb_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAybRedPacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.rg_receive_time;
      RadioGroup rgReceiveTime = ViewBindings.findChildViewById(rootView, id);
      if (rgReceiveTime == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_claim_condition;
      View viewClaimCondition = ViewBindings.findChildViewById(rootView, id);
      if (viewClaimCondition == null) {
        break missingId;
      }

      return new FragmentAybRedPacketBinding((LinearLayout) rootView, etAmount, etCount,
          rgReceiveTime, tvHint, viewClaimCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
