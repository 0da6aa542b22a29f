// Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreStatus: what the load-more row shows.
package com.chad.library.adapter.base.loadmore;

public enum LoadMoreStatus { Complete, Loading, Fail, End }
