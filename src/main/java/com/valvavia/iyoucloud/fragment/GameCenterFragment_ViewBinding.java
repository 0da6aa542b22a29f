/*
 * Connects GameCenterFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and wires debounced click listeners that call clickBack and
 * clickSearch. unbind reverses this by nulling the fragment's view fields and detaching both
 * listeners, and it may run only once.
 */
package com.valvavia.iyoucloud.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GameCenterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  public GameCenterFragment target;

  /**
   * Kept so unbind can remove its listener.
   */
  public View backView;

  public View searchView;

  @UiThread
  public GameCenterFragment_ViewBinding(final GameCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source; the string names the field in
    // that error.
    target.mGameLeftRv = Utils.findRequiredViewAsType(source, R.id.game_left_rv, "field 'mGameLeftRv'", RecyclerView.class);
    target.mGameRightRv = Utils.findRequiredViewAsType(source, R.id.game_right_rv, "field 'mGameRightRv'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearch'", EditText.class);
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.taglayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    backView = Utils.findRequiredView(source, R.id.back_tv, "method 'clickBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls clickBack once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    searchView = Utils.findRequiredView(source, R.id.tv_search, "method 'clickSearch'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GameCenterFragment target = this.target;
    // A second call throws, because target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameLeftRv = null;
    target.mGameRightRv = null;
    target.mSearch = null;
    target.mSearchResult = null;
    target.mTagFlowLayout = null;
    target.mLlSearch = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their references to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
