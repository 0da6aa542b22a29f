// Stand-in for BaseRecyclerViewAdapterHelper's BaseLoadMoreModule: shows a load-more row after the items and
// calls the OnLoadMoreListener when that row is bound; loadMoreComplete/End/Fail set what the row shows.
package com.chad.library.adapter.base.module;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseLoadMoreModule {
    private final BaseQuickAdapter<?, ?> baseQuickAdapter;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mNextLoadEnable = true;
    private LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    private boolean isLoadEndMoreGone;
    private BaseLoadMoreView loadMoreView = LoadMoreModuleConfig.getDefLoadMoreView();
    private boolean isEnableLoadMore;
    private boolean isAutoLoadMore = true;
    private boolean isEnableLoadMoreIfNotFullPage = true;
    private int preLoadNumber = 1;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) { baseQuickAdapter = adapter; }

    public void setupViewHolder(final BaseViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(v -> {
            if (loadMoreStatus == LoadMoreStatus.Fail) loadMoreToLoading();
            else if (loadMoreStatus == LoadMoreStatus.Complete && !isAutoLoadMore) loadMoreToLoading();
        });
    }

    public boolean hasLoadMoreView() {
        if (mLoadMoreListener == null || !isEnableLoadMore) return false;
        if (loadMoreStatus == LoadMoreStatus.End && isLoadEndMoreGone) return false;
        return !baseQuickAdapter.getData().isEmpty();
    }

    public int getLoadMoreViewPosition() {
        if (baseQuickAdapter.hasEmptyView()) return -1;
        return baseQuickAdapter.getHeaderLayoutCount() + baseQuickAdapter.getData().size() + baseQuickAdapter.getFooterLayoutCount();
    }

    public boolean isLoading() { return loadMoreStatus == LoadMoreStatus.Loading; }
    public boolean isLoadEndMoreGone() { return isLoadEndMoreGone; }
    public LoadMoreStatus getLoadMoreStatus() { return loadMoreStatus; }
    public BaseLoadMoreView getLoadMoreView() { return loadMoreView; }
    public void setLoadMoreView(BaseLoadMoreView view) { loadMoreView = view; }
    public boolean isAutoLoadMore() { return isAutoLoadMore; }
    public void setAutoLoadMore(boolean auto) { isAutoLoadMore = auto; }
    public boolean isEnableLoadMoreIfNotFullPage() { return isEnableLoadMoreIfNotFullPage; }
    public void setEnableLoadMoreIfNotFullPage(boolean enable) { isEnableLoadMoreIfNotFullPage = enable; }
    public int getPreLoadNumber() { return preLoadNumber; }
    public void setPreLoadNumber(int number) { if (number > 1) preLoadNumber = number; }

    public boolean isEnableLoadMore() { return isEnableLoadMore; }
    public void setEnableLoadMore(boolean value) {
        boolean oldHasLoadMore = hasLoadMoreView();
        isEnableLoadMore = value;
        boolean newHasLoadMore = hasLoadMoreView();
        if (oldHasLoadMore && !newHasLoadMore) {
            baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        } else if (!oldHasLoadMore && newHasLoadMore) {
            loadMoreStatus = LoadMoreStatus.Complete;
            baseQuickAdapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        setEnableLoadMore(true);
    }

    public void autoLoadMore(int position) {
        if (!isAutoLoadMore || !hasLoadMoreView()) return;
        if (position < baseQuickAdapter.getItemCount() - preLoadNumber) return;
        if (loadMoreStatus != LoadMoreStatus.Complete || !mNextLoadEnable) return;
        invokeLoadMoreListener();
    }

    private void invokeLoadMoreListener() {
        loadMoreStatus = LoadMoreStatus.Loading;
        RecyclerView rv = baseQuickAdapter.getRecyclerViewOrNull();
        if (rv != null) rv.post(() -> { if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(); });
        else if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
    }

    public void loadMoreToLoading() {
        if (loadMoreStatus == LoadMoreStatus.Loading) return;
        loadMoreStatus = LoadMoreStatus.Loading;
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
        invokeLoadMoreListener();
    }

    public void loadMoreComplete() {
        if (!hasLoadMoreView()) return;
        loadMoreStatus = LoadMoreStatus.Complete;
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
        checkDisableLoadMoreIfNotFullPage();
    }

    public void loadMoreEnd() { loadMoreEnd(false); }
    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) return;
        isLoadEndMoreGone = gone;
        loadMoreStatus = LoadMoreStatus.End;
        if (gone) baseQuickAdapter.notifyItemRemoved(getLoadMoreViewPosition());
        else baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreFail() {
        if (!hasLoadMoreView()) return;
        loadMoreStatus = LoadMoreStatus.Fail;
        baseQuickAdapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    /** With isEnableLoadMoreIfNotFullPage off, a list too short to fill its view asks for no next page. */
    public void checkDisableLoadMoreIfNotFullPage() {
        if (isEnableLoadMoreIfNotFullPage) return;
        mNextLoadEnable = false;
        RecyclerView rv = baseQuickAdapter.getRecyclerViewOrNull();
        if (rv == null || !(rv.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        rv.postDelayed(() -> {
            boolean full = lm.findLastCompletelyVisibleItemPosition() + 1 != baseQuickAdapter.getItemCount()
                    || lm.findFirstCompletelyVisibleItemPosition() != 0;
            if (full) mNextLoadEnable = true;
        }, 50);
    }

    public void reset() {
        if (mLoadMoreListener != null) {
            mNextLoadEnable = true;
            loadMoreStatus = LoadMoreStatus.Complete;
        }
    }
}
