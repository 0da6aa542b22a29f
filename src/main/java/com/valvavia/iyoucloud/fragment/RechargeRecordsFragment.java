/*
 * Shows a paged list of recharge records in a RecyclerView. initContent requests page 1; the HTTP
 * layer then hands each response to showRecords. For page 1, showRecords builds the adapter with
 * load-more, item-click and empty-view handling. For later pages it appends rows. Scrolling to the
 * end raises page and requests again, until the row count reaches the server total.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.RechargeRecordsAdapter;
import com.valvavia.iyoucloud.bean.RechargeRecordBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import me.yokeyword.fragmentation.SupportFragment;

public class RechargeRecordsFragment extends BaseFragment {

    /**
     * The 1-based page number sent with each request. It doubles as the switch in showRecords
     * between building a new adapter (page 1) and appending rows (any later page).
     */
    public int page = 1;

    public RecyclerView mRecyclerView;

    public RechargeRecordsAdapter adapter;

    public static RechargeRecordsFragment newInstance(){
        Bundle args = new Bundle();
        RechargeRecordsFragment fragment = new RechargeRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_records;
    }

    @Override
    public void initContent(){
        // The layout manager is set before any adapter exists, so the list can lay out as soon as
        // showRecords attaches one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        requestData();
    }

    public final void requestData(){
        HttpUtils.requestRechargeRecords(this, page);
    }

    public void showRecords(ResponseItem<RechargeRecordBean> response){
        if(page == 1){
            adapter = new RechargeRecordsAdapter(R.layout.recharge_record_item, response.getData().getData());
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The total checked here is the one from the page-1 response, because this
                    // listener captures that response. For example, with a total of 25 and 20 rows
                    // held, page goes from 1 to 2 and the reply is appended. Once 25 rows are
                    // held, loadMoreEnd(true) stops further requests.
                    if(adapter.getData().size() == response.getData().getTotal()){
                        adapter.loadMoreEnd(true);
                    }else{
                        page++;
                        requestData();
                    }
                }
            }, mRecyclerView);
            // Pushes the detail screen onto the parent's fragment stack, not this fragment's own.
            // It uses the transNo of the row at the tapped position in the adapter's current data.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ((SupportFragment)getParentFragment()).start(RechargeDetailFragment.newInstance(RechargeRecordsFragment.this.adapter.getData().get(position).getTransNo()));
                }
            });
            adapter.setEmptyView(R.layout.empty_layout, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        }else{
            // Later pages append to the existing adapter. loadMoreComplete resets the footer so
            // the next scroll to the end can fire the listener again.
            adapter.addData(response.getData().getData());
            adapter.loadMoreComplete();
        }
    }
}
