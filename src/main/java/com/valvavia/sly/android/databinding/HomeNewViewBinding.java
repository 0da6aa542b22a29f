/*
 * Binds home_new_view, which has the same icon, name, "more" text and HorizontalRecyclerView as
 * the hot view but no page indicator, all under a LinearLayout root. inflate creates the tree and
 * calls bind. bind looks up the four views in order and returns a binding with every field set, or
 * throws with the name of the first ID it could not find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.HorizontalRecyclerView;

public final class HomeNewViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemMore;

  @NonNull
  public final TextView itemName;

  /**
   * Must be the app's HorizontalRecyclerView in the layout, since findViewById's result is
   * assigned to this type.
   */
  @NonNull
  public final HorizontalRecyclerView recyclerView;

  private HomeNewViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon,
      @NonNull TextView itemMore, @NonNull TextView itemName,
      @NonNull HorizontalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemMore = itemMore;
    this.itemName = itemName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attach stays false so the inflated root is what
    // bind receives.
    View root = inflater.inflate(R.layout.home_new_view, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every failing check breaks here with id naming the absent view; only a full pass reaches the
    // return.
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_more;
      TextView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // This ID comes from com.valvavia.iyoucloud.R rather than the imported R. Only the int value
      // matters to findViewById.
      id = com.valvavia.iyoucloud.R.id.recycler_view;
      HorizontalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if home_new_view's top element is not a
      // LinearLayout.
      return new HomeNewViewBinding((LinearLayout) rootView, itemIcon, itemMore, itemName,
          recyclerView);
    }
    // The int ID is turned into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
