/*
 * Binds the fragment_room_gift layout to typed view references. inflate builds the view tree from
 * that layout and passes its root to bind. bind finds gift_recycler_view and gift_shade below the
 * root and stores them, with the root cast to FrameLayout, in final fields. bind either returns a
 * binding with every reference set or throws, so callers never see a partly filled one.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvavia.sly.android.R;

public final class FragmentRoomGiftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final View giftShade;

  public FragmentRoomGiftBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView giftRecyclerView, @NonNull View giftShade) {
    this.root = root;
    this.giftRecyclerView = giftRecyclerView;
    this.giftShade = giftShade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the root gets the parent's
    // layout params without being added. Adding happens in the next step, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_recycler_view;
      RecyclerView giftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftRecyclerView == null) {
        break missingId;
      }

      id = R.id.gift_shade;
      View giftShade = ViewBindings.findChildViewById(rootView, id);
      if (giftShade == null) {
        break missingId;
      }

      return new FragmentRoomGiftBinding((FrameLayout) rootView, giftRecyclerView, giftShade);
    }
    // id still holds the last ID tried. If gift_recycler_view is found but gift_shade is not,
    // getResourceName turns R.id.gift_shade into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
