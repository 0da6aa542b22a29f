/*
 * Binds the game library layout, whose root is a LinearLayout, to typed references: a container
 * frame, an inner linear layout, a no-network frame and a VerticalTabLayout. inflate creates the
 * tree and passes it to bind. bind looks up each child in order and throws on the first id it
 * cannot find.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvavia.sly.android.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public final class FragmentGameLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout gameLibraryContainer;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final FrameLayout noNetworkLl;

  @NonNull
  public final VerticalTabLayout tabLayout;

  private FragmentGameLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout gameLibraryContainer, @NonNull LinearLayout llMain,
      @NonNull FrameLayout noNetworkLl, @NonNull VerticalTabLayout tabLayout) {
    this.rootView = rootView;
    this.gameLibraryContainer = gameLibraryContainer;
    this.llMain = llMain;
    this.noNetworkLl = noNetworkLl;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets the inflater give the root layout params from it, while
    // attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_game_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameLibraryBinding bind(@NonNull View rootView) {
    int id;
    // A null from any findViewById leaves this labeled block early, skipping the constructor, with
    // id set to the lookup that failed.
    missingId: {
      id = R.id.game_library_container;
      FrameLayout gameLibraryContainer = rootView.findViewById(id);
      if (gameLibraryContainer == null) {
        break missingId;
      }

      // From here on the ids are read from the iyoucloud R class, while game_library_container and
      // the layout come from the imported sly.android R.
      id = com.valvavia.iyoucloud.R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.no_network_ll;
      FrameLayout noNetworkLl = rootView.findViewById(id);
      if (noNetworkLl == null) {
        break missingId;
      }

      id = com.valvavia.iyoucloud.R.id.tablayout;
      VerticalTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentGameLibraryBinding((LinearLayout) rootView, gameLibraryContainer, llMain,
          noNetworkLl, tabLayout);
    }
    // Resolves the failed id to its resource name, so the NullPointerException message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
