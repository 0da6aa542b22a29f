/*
 * Binds record_item_view: a LinearLayout root with five numbered name TextViews, five numbered
 * value TextViews, one plain View and one LinearLayout, all public and final. Callers reach it
 * through inflate, which creates the view and optionally attaches it, or through bind on an
 * existing tree. Both paths end in bind's id-by-id lookup, which returns a binding only when all
 * twelve children are found.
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

import com.valvavia.sly.android.R;

public final class RecordItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemLine04;

  @NonNull
  public final LinearLayout itemLl05;

  @NonNull
  public final TextView itemName01;

  @NonNull
  public final TextView itemName02;

  @NonNull
  public final TextView itemName03;

  @NonNull
  public final TextView itemName04;

  @NonNull
  public final TextView itemName05;

  @NonNull
  public final TextView itemValue01;

  @NonNull
  public final TextView itemValue02;

  @NonNull
  public final TextView itemValue03;

  @NonNull
  public final TextView itemValue04;

  @NonNull
  public final TextView itemValue05;

  private RecordItemViewBinding(@NonNull LinearLayout rootView, @NonNull View itemLine04,
      @NonNull LinearLayout itemLl05, @NonNull TextView itemName01, @NonNull TextView itemName02,
      @NonNull TextView itemName03, @NonNull TextView itemName04, @NonNull TextView itemName05,
      @NonNull TextView itemValue01, @NonNull TextView itemValue02, @NonNull TextView itemValue03,
      @NonNull TextView itemValue04, @NonNull TextView itemValue05) {
    this.rootView = rootView;
    this.itemLine04 = itemLine04;
    this.itemLl05 = itemLl05;
    this.itemName01 = itemName01;
    this.itemName02 = itemName02;
    this.itemName03 = itemName03;
    this.itemName04 = itemName04;
    this.itemName05 = itemName05;
    this.itemValue01 = itemValue01;
    this.itemValue02 = itemValue02;
    this.itemValue03 = itemValue03;
    this.itemValue04 = itemValue04;
    this.itemValue05 = itemValue05;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent shape the root's layout
    // parameters; attaching happens afterwards only on request, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.record_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.item_line_04;
      // itemLine04 is typed as a plain View, so any view class at that id is accepted. The
      // TextView and LinearLayout lookups below rely on the assignment's implicit cast and throw
      // ClassCastException if their id names another type.
      View itemLine04 = rootView.findViewById(id);
      if (itemLine04 == null) {
        break missingId;
      }

      id = R.id.item_ll_05;
      LinearLayout itemLl05 = rootView.findViewById(id);
      if (itemLl05 == null) {
        break missingId;
      }

      // The ten TextViews are checked names first, then values, each in ascending number; this
      // order decides which id is reported when several are missing.
      id = R.id.item_name_01;
      TextView itemName01 = rootView.findViewById(id);
      if (itemName01 == null) {
        break missingId;
      }

      id = R.id.item_name_02;
      TextView itemName02 = rootView.findViewById(id);
      if (itemName02 == null) {
        break missingId;
      }

      id = R.id.item_name_03;
      TextView itemName03 = rootView.findViewById(id);
      if (itemName03 == null) {
        break missingId;
      }

      id = R.id.item_name_04;
      TextView itemName04 = rootView.findViewById(id);
      if (itemName04 == null) {
        break missingId;
      }

      id = R.id.item_name_05;
      TextView itemName05 = rootView.findViewById(id);
      if (itemName05 == null) {
        break missingId;
      }

      id = R.id.item_value_01;
      TextView itemValue01 = rootView.findViewById(id);
      if (itemValue01 == null) {
        break missingId;
      }

      id = R.id.item_value_02;
      TextView itemValue02 = rootView.findViewById(id);
      if (itemValue02 == null) {
        break missingId;
      }

      id = R.id.item_value_03;
      TextView itemValue03 = rootView.findViewById(id);
      if (itemValue03 == null) {
        break missingId;
      }

      id = R.id.item_value_04;
      TextView itemValue04 = rootView.findViewById(id);
      if (itemValue04 == null) {
        break missingId;
      }

      id = R.id.item_value_05;
      TextView itemValue05 = rootView.findViewById(id);
      if (itemValue05 == null) {
        break missingId;
      }

      // Reaching here means all twelve lookups succeeded; the root cast is the only remaining way
      // for bind to fail.
      return new RecordItemViewBinding((LinearLayout) rootView, itemLine04, itemLl05, itemName01,
          itemName02, itemName03, itemName04, itemName05, itemValue01, itemValue02, itemValue03,
          itemValue04, itemValue05);
    }
    // Example: if item_name_03 and item_value_01 are both absent, the name lookup runs first, so
    // the exception names item_name_03's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
