/*
 * Lists the user's exchange orders page by page. initContent prepares the RecyclerView, turns off
 * the refresh layout's own load-more and requests page 1. showRecords then either builds the
 * adapter from the first page or appends each later page. The adapter's load-more callback
 * advances page and requests again until the loaded count reaches the server's total. error steps
 * page back after a load-more failure, so the same page is asked for again. page is shared by
 * these three paths, and only this class changes it.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.ExchangeRecordsAdapter;
import com.valvavia.iyoucloud.bean.ExchangeRecordBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

public class ExchangeRecordsFragment extends BaseFragment {
    public RecyclerView mRecyclerView;
    public TextView mBackTv;
    public SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page index sent to HttpUtils; showRecords also checks it to tell the first page from
     * later ones.
     */
    public int page = 1;
    /**
     * Created only from a non-empty first page; it stays null when page 1 is empty or its request
     * fails.
     */
    public ExchangeRecordsAdapter adapter;

    /**
     * The Bundle is empty; this screen takes no arguments.
     */
    public static ExchangeRecordsFragment newInstance() {
        Bundle args = new Bundle();
        ExchangeRecordsFragment fragment = new ExchangeRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_records;
    }

    @Override
    public void initContent() {
        // The back view doubles as the title and shows 兑换详情 (exchange details).
        mBackTv.setText("兑换详情");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Paging is driven by the adapter's load-more listener set in showRecords, not by
        // SmartRefreshLayout.
        mRefreshLayout.setEnableLoadMore(false);
        requestRecords();
    }

    @Override
    public boolean handleBackPress() {
        popFragment();
        return true;
    }

    public final void requestRecords() {
        HttpUtils.requestExchangeRecords(this, page);
    }

    public void showRecords(ResponseItem<ExchangeRecordBean> item) {
        // A success carrying at least one order counts as a page of data; anything else is handled
        // as an empty first page or the end of the list.
        if (item.isSuccess() && item.getData().getOrders() != null && item.getData().getOrders().size() > 0) {
            if (page == 1) {
                adapter = new ExchangeRecordsAdapter(R.layout.exchange_record_item, item.getData().getOrders());
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // item is the page-1 response captured by this listener, so total always
                        // comes from page 1. Example with 10 orders per page and total 25: after
                        // page 2 the adapter holds 20 < 25, so page becomes 3; after page 3 it
                        // holds 25 and loading ends.
                        if (adapter.getData().size() >= item.getData().getTotal()) {
                            adapter.loadMoreEnd(true);
                        } else {
                            page++;
                            requestRecords();
                        }
                    }
                }, mRecyclerView);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                // Later pages arrive here after the listener has already incremented page;
                // loadMoreComplete lets the adapter ask for the next page.
                adapter.addData(item.getData().getOrders());
                adapter.loadMoreComplete();
            }
        } else {
            // An empty or failed first page swaps the refresh layout's content for the empty-state
            // view; on later pages it only ends loading.
            if (page == 1) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
                mRefreshLayout.setRefreshContent(view);
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Answers false for every request type, unlike the detail screen, which answers true.
     */
    @Override
    public boolean isProgressEnabled(int requestType) {
        return false;
    }

    @Override
    public void error(Throwable t, int requestType) {
        super.error(t, requestType);
        // Only a load-more failure is undone: page steps back to the last page that loaded and the
        // adapter shows its failed state, so the next load-more requests the same page again. If
        // the first page fails there is no adapter, and page stays 1.
        if (adapter != null) {
            page--;
            adapter.loadMoreFail();
        }
    }

    public void clickBack() {
        handleBackPress();
    }
}
