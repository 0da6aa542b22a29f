// Stand-in for SmartRefreshLayout's OnLoadMoreListener: asked to load more when the footer opens.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
