// Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreModuleConfig: the load-more row every new adapter starts with.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

public final class LoadMoreModuleConfig {
    private static BaseLoadMoreView defLoadMoreView = new SimpleLoadMoreView();

    private LoadMoreModuleConfig() { }

    public static BaseLoadMoreView getDefLoadMoreView() { return defLoadMoreView; }
    public static void setDefLoadMoreView(BaseLoadMoreView view) { defLoadMoreView = view; }
}
