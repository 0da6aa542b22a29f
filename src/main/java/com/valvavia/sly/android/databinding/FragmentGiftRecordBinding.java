/*
 * Binds fragment_gift_record: a LinearLayout root with a RadioGroup, two RadioButtons, two
 * RecyclerViews and a SmartRefreshLayout. inflate builds the tree and passes the root to bind.
 * bind looks up all six children by ID in a fixed order and throws on the first one absent. The
 * binding keeps no state beyond these references.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.sly.android.R;

public final class FragmentGiftRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton rbTypeReceived;

  @NonNull
  public final RadioButton rbTypeSend;

  /**
   * Two separate lists, recyclerMyReceived and recyclerMySend, are bound here. Nothing in this
   * class switches between them or links them to rgType.
   */
  @NonNull
  public final RecyclerView recyclerMyReceived;

  @NonNull
  public final RecyclerView recyclerMySend;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  public FragmentGiftRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbTypeReceived, @NonNull RadioButton rbTypeSend,
      @NonNull RecyclerView recyclerMyReceived, @NonNull RecyclerView recyclerMySend,
      @NonNull RadioGroup rgType, @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rbTypeReceived = rbTypeReceived;
    this.rbTypeSend = rbTypeSend;
    this.recyclerMyReceived = recyclerMyReceived;
    this.recyclerMySend = recyclerMySend;
    this.rgType = rgType;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView after inflation rather than by the inflater, so a
    // true value with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftRecordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // The lookup order decides which ID the error names. For example, with both rb_type_send and
      // rg_type missing, the break happens at rb_type_send, which is checked earlier.
      id = R.id.rb_type_received;
      RadioButton rbTypeReceived = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeReceived == null) {
        break missingId;
      }

      id = R.id.rb_type_send;
      RadioButton rbTypeSend = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeSend == null) {
        break missingId;
      }

      id = R.id.recycler_my_received;
      RecyclerView recyclerMyReceived = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMyReceived == null) {
        break missingId;
      }

      id = R.id.recycler_my_send;
      RecyclerView recyclerMySend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMySend == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point. The root is cast to LinearLayout, which
      // throws ClassCastException if the layout's root is of another type.
      return new FragmentGiftRecordBinding((LinearLayout) rootView, rbTypeReceived, rbTypeSend,
          recyclerMyReceived, recyclerMySend, rgType, swipeRefreshLayout);
    }
    // Converts the integer ID into its resource name so the exception text is readable.
    // Resources.getResourceName itself throws if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
