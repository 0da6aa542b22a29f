// Stand-in for BaseRecyclerViewAdapterHelper's OnLoadMoreListener: asked for the next page when the load-more row shows.
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
