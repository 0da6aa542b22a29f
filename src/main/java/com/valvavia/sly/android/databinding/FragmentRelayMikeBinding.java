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
import com.valvavia.sly.android.view.player.VideoPlayer;

public final class FragmentRelayMikeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VideoPlayer mikeLayout;

  public FragmentRelayMikeBinding(@NonNull LinearLayout rootView, @NonNull VideoPlayer mikeLayout) {
    this.rootView = rootView;
    this.mikeLayout = mikeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelayMikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelayMikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_relay_mike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelayMikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mike_layout;
      VideoPlayer mikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mikeLayout == null) {
        break missingId;
      }

      return new FragmentRelayMikeBinding((LinearLayout) rootView, mikeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
