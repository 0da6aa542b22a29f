/*
 * Binds the new_game_appointment_view layout, a LinearLayout root with a "more" text view and a
 * HorizontalRecyclerView2 list, both required. Both inflate overloads funnel into bind, which
 * throws naming the first absent child instead of returning a partial binding.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.widget.HorizontalRecyclerView2;

public final class NewGameAppointmentViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final HorizontalRecyclerView2 recyclerView;

  public NewGameAppointmentViewBinding(@NonNull LinearLayout rootView, @NonNull TextView moreTv,
      @NonNull HorizontalRecyclerView2 recyclerView) {
    this.rootView = rootView;
    this.moreTv = moreTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameAppointmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent, so it must be added to a view tree by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameAppointmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root rather than the parent, letting bind
    // receive it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.new_game_appointment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameAppointmentViewBinding bind(@NonNull View rootView) {
    int id;
    // moreTv is searched first: if it is absent, id stays R.id.moreTv and recycler_view is never
    // looked up.
    missingId: {
      id = R.id.moreTv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HorizontalRecyclerView2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout, or the cast throws ClassCastException.
      return new NewGameAppointmentViewBinding((LinearLayout) rootView, moreTv, recyclerView);
    }
    // id names the child that broke out of the block, turned into its full package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
