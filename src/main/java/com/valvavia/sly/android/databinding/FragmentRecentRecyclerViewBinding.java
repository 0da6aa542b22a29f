/*
 * Binds the recent-items layout rooted at a LinearLayout and exposes eleven child views: login and
 * network frames, clean and like-list rows, a no-data panel, a count TextView, two RecyclerViews
 * and two SmartRefreshLayouts. Both inflate overloads end in bind, which resolves the children one
 * by one in field order. bind then either constructs the binding from all of them or stops at the
 * first id it cannot find and throws.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;

public final class FragmentRecentRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout noLoginView;

  @NonNull
  public final FrameLayout noNetworkLlRecent;

  @NonNull
  public final LinearLayout recentChangeLikeList;

  @NonNull
  public final LinearLayout recentCleanClick;

  @NonNull
  public final RelativeLayout recentCleanLine;

  @NonNull
  public final RelativeLayout recentNoData;

  @NonNull
  public final TextView recentTextCount;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Distinct from recyclerView: it is found under the recycler_view_like id, so both lists must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final RecyclerView recyclerViewLike;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * A second refresh layout, found under swipeRefreshLayoutAll; bind requires both refresh layouts
   * to be present.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayoutAll;

  private FragmentRecentRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout noLoginView, @NonNull FrameLayout noNetworkLlRecent,
      @NonNull LinearLayout recentChangeLikeList, @NonNull LinearLayout recentCleanClick,
      @NonNull RelativeLayout recentCleanLine, @NonNull RelativeLayout recentNoData,
      @NonNull TextView recentTextCount, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewLike, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull SmartRefreshLayout swipeRefreshLayoutAll) {
    this.rootView = rootView;
    this.noLoginView = noLoginView;
    this.noNetworkLlRecent = noNetworkLlRecent;
    this.recentChangeLikeList = recentChangeLikeList;
    this.recentCleanClick = recentCleanClick;
    this.recentCleanLine = recentCleanLine;
    this.recentNoData = recentNoData;
    this.recentTextCount = recentTextCount;
    this.recyclerView = recyclerView;
    this.recyclerViewLike = recyclerViewLike;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefreshLayoutAll = swipeRefreshLayoutAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the root at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added by hand below. If attachToParent
    // is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(com.valvavia.sly.android.R.layout.fragment_recent_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed sequence, so if both no_login_view and recycler_view are absent, the
    // exception names no_login_view.
    missingId: {
      id = R.id.no_login_view;
      FrameLayout noLoginView = rootView.findViewById(id);
      if (noLoginView == null) {
        break missingId;
      }

      id = R.id.no_network_ll_recent;
      FrameLayout noNetworkLlRecent = rootView.findViewById(id);
      if (noNetworkLlRecent == null) {
        break missingId;
      }

      id = R.id.recent_change_like_list;
      LinearLayout recentChangeLikeList = rootView.findViewById(id);
      if (recentChangeLikeList == null) {
        break missingId;
      }

      id = R.id.recent_clean_click;
      LinearLayout recentCleanClick = rootView.findViewById(id);
      if (recentCleanClick == null) {
        break missingId;
      }

      id = R.id.recent_clean_line;
      RelativeLayout recentCleanLine = rootView.findViewById(id);
      if (recentCleanLine == null) {
        break missingId;
      }

      // Unlike its neighbours, recent_no_data is read from the sly.android R class instead of the
      // imported iyoucloud R.
      id = com.valvavia.sly.android.R.id.recent_no_data;
      RelativeLayout recentNoData = rootView.findViewById(id);
      if (recentNoData == null) {
        break missingId;
      }

      id = R.id.recent_text_count;
      TextView recentTextCount = rootView.findViewById(id);
      if (recentTextCount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_like;
      RecyclerView recyclerViewLike = rootView.findViewById(id);
      if (recyclerViewLike == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutAll;
      SmartRefreshLayout swipeRefreshLayoutAll = rootView.findViewById(id);
      if (swipeRefreshLayoutAll == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentRecentRecyclerViewBinding((LinearLayout) rootView, noLoginView,
          noNetworkLlRecent, recentChangeLikeList, recentCleanClick, recentCleanLine, recentNoData,
          recentTextCount, recyclerView, recyclerViewLike, swipeRefreshLayout,
          swipeRefreshLayoutAll);
    }
    // getResourceName expands the failed numeric id into its full resource name, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
