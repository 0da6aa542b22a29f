// Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreModule: an adapter that implements it gets a BaseLoadMoreModule.
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
