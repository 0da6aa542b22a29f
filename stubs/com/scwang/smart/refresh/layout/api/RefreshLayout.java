// Stand-in for SmartRefreshLayout's RefreshLayout: the calls a page makes on its pull-to-refresh layout.
package com.scwang.smart.refresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    ViewGroup getLayout();
    RefreshLayout setRefreshHeader(RefreshHeader header);
    RefreshLayout setRefreshHeader(RefreshHeader header, int width, int height);
    RefreshLayout setRefreshFooter(RefreshFooter footer);
    RefreshLayout setRefreshFooter(RefreshFooter footer, int width, int height);
    RefreshHeader getRefreshHeader();
    RefreshFooter getRefreshFooter();
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setEnableLoadMore(boolean enabled);
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
    RefreshLayout setEnableOverScrollDrag(boolean enabled);
    RefreshLayout setEnableOverScrollBounce(boolean enabled);
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);
    RefreshLayout setEnableNestedScroll(boolean enabled);
    RefreshLayout setEnablePureScrollMode(boolean enabled);
    RefreshLayout setNoMoreData(boolean noMoreData);
    RefreshLayout resetNoMoreData();
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
    RefreshLayout setPrimaryColors(int... primaryColors);
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
    RefreshLayout finishRefresh();
    RefreshLayout finishRefresh(int delayed);
    RefreshLayout finishRefresh(boolean success);
    RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData);
    RefreshLayout finishRefreshWithNoMoreData();
    RefreshLayout finishLoadMore();
    RefreshLayout finishLoadMore(int delayed);
    RefreshLayout finishLoadMore(boolean success);
    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);
    RefreshLayout finishLoadMoreWithNoMoreData();
    RefreshLayout closeHeaderOrFooter();
    RefreshState getState();
    boolean isRefreshing();
    boolean isLoading();
    boolean autoRefresh();
    boolean autoRefresh(int delayed);
    boolean autoLoadMore();

}
