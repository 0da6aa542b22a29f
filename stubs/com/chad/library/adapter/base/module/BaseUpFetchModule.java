// Stand-in for BaseRecyclerViewAdapterHelper's BaseUpFetchModule: asks for earlier items when a row near the top is bound.
package com.chad.library.adapter.base.module;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnUpFetchListener;

public class BaseUpFetchModule {
    private final BaseQuickAdapter<?, ?> baseQuickAdapter;
    private OnUpFetchListener mUpFetchListener;
    private boolean isUpFetchEnable, isUpFetching;
    private int startUpFetchPosition = 1;

    public BaseUpFetchModule(BaseQuickAdapter<?, ?> adapter) { baseQuickAdapter = adapter; }

    public void autoUpFetch(int position) {
        if (!isUpFetchEnable || isUpFetching) return;
        if (position <= startUpFetchPosition && mUpFetchListener != null) mUpFetchListener.onUpFetch();
    }

    public boolean isUpFetchEnable() { return isUpFetchEnable; }
    public void setUpFetchEnable(boolean enable) { isUpFetchEnable = enable; }
    public boolean isUpFetching() { return isUpFetching; }
    public void setUpFetching(boolean fetching) { isUpFetching = fetching; }
    public int getStartUpFetchPosition() { return startUpFetchPosition; }
    public void setStartUpFetchPosition(int position) { startUpFetchPosition = position; }
    public void setOnUpFetchListener(OnUpFetchListener listener) { mUpFetchListener = listener; }
}
