/*
 * Shows consumption records as a paged list. initContent sets a vertical layout and asks HttpUtils
 * for page 1. Each response comes back through onRecordsLoaded, which uses the shared page counter
 * to decide what to do. On page 1 it builds the adapter with load-more, item-click and empty-view
 * handling; on later pages it appends to that adapter. mRecyclerView is assigned by
 * ConsumeRecordsFragment_ViewBinding and must be set before initContent runs.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.ConsumeRecordsAdapter;
import com.valvavia.iyoucloud.bean.ConsumRecordBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import me.yokeyword.fragmentation.SupportFragment;

public class ConsumeRecordsFragment extends BaseFragment {

    public static ConsumeRecordsFragment newInstance() {
        Bundle args = new Bundle();
        ConsumeRecordsFragment fragment = new ConsumeRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView mRecyclerView;

    private ConsumeRecordsAdapter adapter;

    /**
     * One-based page number shared by loadRecords and the load-more listener. onRecordsLoaded
     * reads it to choose between building the adapter and appending, so it must still match the
     * page of the response being handled.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_records;
    }

    @Override
    public void initContent() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadRecords();
    }

    private void loadRecords() {
        HttpUtils.requestConsumRecords(this, page);
    }

    public void onRecordsLoaded(final ResponseItem<ConsumRecordBean> result) {
        // 第一页时创建适配器，之后只追加数据
        if(page == 1) {
            adapter = new ConsumeRecordsAdapter(R.layout.recharge_record_item, result.getData().getData());
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // result is the captured page-1 response, so its total is the stopping point.
                    // With a total of 25, 25 loaded items ends loading for good; 20 loaded items
                    // moves page to 2 and requests it.
                    if (adapter.getData().size() == result.getData().getTotal()) {
                        adapter.loadMoreEnd(true);
                    } else {
                        page ++;
                        loadRecords();
                    }
                }
            }, mRecyclerView);
            // The click's adapter parameter shadows the field, so the field is reached through
            // ConsumeRecordsFragment.this. The detail page is started on the parent fragment,
            // which is cast to SupportFragment.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ((SupportFragment)getParentFragment()).start(ConsumeDetailFragment.newInstance(ConsumeRecordsFragment.this.adapter.getData().get(position).getId()));
                }
            });
            // Shown instead of rows when page 1 returns no records.
            adapter.setEmptyView(R.layout.empty_layout, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.addData(result.getData().getData());
            // Clears the loading state so scrolling to the end can fire the load-more listener
            // again.
            adapter.loadMoreComplete();
        }
    }
}
