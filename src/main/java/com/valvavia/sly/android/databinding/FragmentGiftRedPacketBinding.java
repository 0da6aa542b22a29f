/*
 * Binds fragment_gift_red_packet, whose NestedScrollView root contains two RadioButtons, a
 * RadioGroup, a threshold LinearLayout and TextView, and a RecyclerView. inflate turns the layout
 * into a tree and delegates to bind. bind resolves the six children in the order the fields are
 * declared and returns a binding only when every one is found.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class FragmentGiftRedPacketBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RadioButton rbReceiveTime01;

  @NonNull
  public final RadioButton rbReceiveTime02;

  /**
   * receiveThresholdLl and receiveThresholdTv are resolved independently by their own IDs. Either
   * can be missing while the other exists, and bind reports whichever comes first.
   */
  @NonNull
  public final LinearLayout receiveThresholdLl;

  @NonNull
  public final TextView receiveThresholdTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgReceiveTime;

  public FragmentGiftRedPacketBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton rbReceiveTime01, @NonNull RadioButton rbReceiveTime02,
      @NonNull LinearLayout receiveThresholdLl, @NonNull TextView receiveThresholdTv,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgReceiveTime) {
    this.rootView = rootView;
    this.rbReceiveTime01 = rbReceiveTime01;
    this.rbReceiveTime02 = rbReceiveTime02;
    this.receiveThresholdLl = receiveThresholdLl;
    this.receiveThresholdTv = receiveThresholdTv;
    this.recyclerView = recyclerView;
    this.rgReceiveTime = rgReceiveTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView root. Since bind casts to that type, a layout with a different
    // root never yields a binding.
    return rootView;
  }

  @NonNull
  public static FragmentGiftRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; addView joins it to parent only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftRedPacketBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so on a break id names exactly the view that
      // was not found. For example, if only rg_receive_time is missing, the five earlier lookups
      // pass and the break comes at the sixth.
      id = R.id.rb_receive_time_01;
      RadioButton rbReceiveTime01 = ViewBindings.findChildViewById(rootView, id);
      if (rbReceiveTime01 == null) {
        break missingId;
      }

      id = R.id.rb_receive_time_02;
      RadioButton rbReceiveTime02 = ViewBindings.findChildViewById(rootView, id);
      if (rbReceiveTime02 == null) {
        break missingId;
      }

      id = R.id.receive_threshold_ll;
      LinearLayout receiveThresholdLl = ViewBindings.findChildViewById(rootView, id);
      if (receiveThresholdLl == null) {
        break missingId;
      }

      id = R.id.receive_threshold_tv;
      TextView receiveThresholdTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveThresholdTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_receive_time;
      RadioGroup rgReceiveTime = ViewBindings.findChildViewById(rootView, id);
      if (rgReceiveTime == null) {
        break missingId;
      }

      // The cast fixes the root type: anything other than a NestedScrollView throws
      // ClassCastException here, after all children were found.
      return new FragmentGiftRedPacketBinding((NestedScrollView) rootView, rbReceiveTime01,
          rbReceiveTime02, receiveThresholdLl, receiveThresholdTv, recyclerView, rgReceiveTime);
    }
    // The integer id is mapped to its resource name for the message; an ID unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
