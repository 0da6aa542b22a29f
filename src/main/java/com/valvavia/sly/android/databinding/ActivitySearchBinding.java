/*
 * Wraps the inflated search layout in a holder whose final fields give typed access to its views,
 * so callers skip repeated id lookups. Both inflate overloads end in bind. bind looks up every
 * required id under the root, wraps two included sub-layouts in their own binding classes, and
 * hands everything to the constructor in one call. The holder keeps only these references and
 * never queries the tree again, so it does not see views swapped in after binding. A missing id
 * ends binding with an exception instead of a partly filled holder.
 */
package com.valvavia.sly.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valvavia.sly.android.R;
import com.valvavia.sly.android.view.tagview.TagListView;
import com.valvavia.sly.android.view.widget.DrawableText;
import com.valvavia.sly.android.view.widget.TabLayout;
import com.youth.banner.Banner;

/**
 * bind constructs this class only after every lookup has returned non-null. Anyone calling the
 * public constructor directly must supply the same non-null views.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * This field holds a nested binding for an included layout rather than a raw view, so that
   * layout's own views are reached through it.
   */
  @NonNull
  public final GameApplyViewBinding gameApplyInResult;

  @NonNull
  public final GameApplyViewSearchBinding gameApplySearching;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final DrawableText ivOtherItemView;

  @NonNull
  public final DrawableText ivOtherItemView2;

  @NonNull
  public final LinearLayout ivOtherResultView;

  @NonNull
  public final LinearLayout ivOtherResultView2;

  @NonNull
  public final LinearLayout ivSearchResultView;

  @NonNull
  public final LinearLayout ivSearchView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final LinearLayout llSearchHot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewOther;

  @NonNull
  public final RecyclerView recyclerViewOther2;

  @NonNull
  public final Banner searchAd;

  @NonNull
  public final TabLayout tabSearch;

  @NonNull
  public final TagListView tagviewSearchHistory;

  @NonNull
  public final TagListView tagviewSearchHot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final ViewPager2 viewPagerSearch;

  public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull GameApplyViewBinding gameApplyInResult,
      @NonNull GameApplyViewSearchBinding gameApplySearching, @NonNull ImageView ivClean,
      @NonNull DrawableText ivOtherItemView, @NonNull DrawableText ivOtherItemView2,
      @NonNull LinearLayout ivOtherResultView, @NonNull LinearLayout ivOtherResultView2,
      @NonNull LinearLayout ivSearchResultView, @NonNull LinearLayout ivSearchView,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSearchHistory,
      @NonNull LinearLayout llSearchHot, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewOther, @NonNull RecyclerView recyclerViewOther2,
      @NonNull Banner searchAd, @NonNull TabLayout tabSearch,
      @NonNull TagListView tagviewSearchHistory, @NonNull TagListView tagviewSearchHot,
      @NonNull TextView tvCancel, @NonNull TextView tvClean, @NonNull ViewPager2 viewPagerSearch) {
    // The constructor only stores references and checks nothing, so the non-null guarantee comes
    // from bind.
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.gameApplyInResult = gameApplyInResult;
    this.gameApplySearching = gameApplySearching;
    this.ivClean = ivClean;
    this.ivOtherItemView = ivOtherItemView;
    this.ivOtherItemView2 = ivOtherItemView2;
    this.ivOtherResultView = ivOtherResultView;
    this.ivOtherResultView2 = ivOtherResultView2;
    this.ivSearchResultView = ivSearchResultView;
    this.ivSearchView = ivSearchView;
    this.llSearch = llSearch;
    this.llSearchHistory = llSearchHistory;
    this.llSearchHot = llSearchHot;
    this.recyclerView = recyclerView;
    this.recyclerViewOther = recyclerViewOther;
    this.recyclerViewOther2 = recyclerViewOther2;
    this.searchAd = searchAd;
    this.tabSearch = tabSearch;
    this.tagviewSearchHistory = tagviewSearchHistory;
    this.tagviewSearchHot = tagviewSearchHot;
    this.tvCancel = tvCancel;
    this.tvClean = tvClean;
    this.viewPagerSearch = viewPagerSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor. bind takes it from its argument by cast,
    // so it is the top of the inflated tree rather than a looked-up child.
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With no parent the inflater cannot build
    // layout params for the root, so the root's layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. The parent is
    // passed only so the root gets layout params suited to it; the add happens below, and bind
    // then runs on the attached view.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these ids, not only one made by inflate. Lookups run in
   * a fixed order, and the root itself must be a LinearLayout.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are missing the error names the earliest
      // one; for example, with both et_search and tv_cancel absent, the message names et_search.
      id = R.id.et_search;
      // findChildViewById returns null when no descendant carries the id. Its generic result is
      // assigned to the declared type, so a view of another class under this id fails with a
      // ClassCastException rather than this method's message.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.game_apply_in_result;
      View gameApplyInResult = ViewBindings.findChildViewById(rootView, id);
      if (gameApplyInResult == null) {
        break missingId;
      }
      // The included layout is bound right away, before the remaining ids are checked, so its
      // binding work runs even if a later lookup fails.
      GameApplyViewBinding binding_gameApplyInResult = GameApplyViewBinding.bind(gameApplyInResult);

      id = R.id.game_apply_searching;
      View gameApplySearching = ViewBindings.findChildViewById(rootView, id);
      if (gameApplySearching == null) {
        break missingId;
      }
      GameApplyViewSearchBinding binding_gameApplySearching = GameApplyViewSearchBinding.bind(gameApplySearching);

      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.iv_other_item_view;
      DrawableText ivOtherItemView = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherItemView == null) {
        break missingId;
      }

      id = R.id.iv_other_item_view2;
      DrawableText ivOtherItemView2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherItemView2 == null) {
        break missingId;
      }

      id = R.id.iv_other_result_view;
      LinearLayout ivOtherResultView = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherResultView == null) {
        break missingId;
      }

      id = R.id.iv_other_result_view2;
      LinearLayout ivOtherResultView2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherResultView2 == null) {
        break missingId;
      }

      id = R.id.iv_search_result_view;
      LinearLayout ivSearchResultView = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchResultView == null) {
        break missingId;
      }

      id = R.id.iv_search_view;
      LinearLayout ivSearchView = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchView == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.ll_search_hot;
      LinearLayout llSearchHot = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_other;
      RecyclerView recyclerViewOther = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOther == null) {
        break missingId;
      }

      id = R.id.recycler_view_other2;
      RecyclerView recyclerViewOther2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOther2 == null) {
        break missingId;
      }

      id = R.id.search_ad;
      Banner searchAd = ViewBindings.findChildViewById(rootView, id);
      if (searchAd == null) {
        break missingId;
      }

      id = R.id.tab_search;
      TabLayout tabSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch == null) {
        break missingId;
      }

      id = R.id.tagview_search_history;
      TagListView tagviewSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tagviewSearchHistory == null) {
        break missingId;
      }

      id = R.id.tagview_search_hot;
      TagListView tagviewSearchHot = ViewBindings.findChildViewById(rootView, id);
      if (tagviewSearchHot == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.view_pager_search;
      ViewPager2 viewPagerSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSearch == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of any other type throws a ClassCastException
      // here, and only after every lookup has succeeded.
      return new ActivitySearchBinding((LinearLayout) rootView, etSearch, binding_gameApplyInResult,
          binding_gameApplySearching, ivClean, ivOtherItemView, ivOtherItemView2,
          ivOtherResultView, ivOtherResultView2, ivSearchResultView, ivSearchView, llSearch,
          llSearchHistory, llSearchHot, recyclerView, recyclerViewOther, recyclerViewOther2,
          searchAd, tabSearch, tagviewSearchHistory, tagviewSearchHot, tvCancel, tvClean,
          viewPagerSearch);
    }
    // This line is reached only through a break, so id holds the first missing view's id.
    // getResourceName turns it into a full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means the method either returns a holder with every field
    // set or does not return at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
