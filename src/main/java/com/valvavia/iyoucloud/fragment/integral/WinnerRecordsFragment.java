/*
 * Shows the list of prize winners page by page. initView titles the screen, sets a vertical layout
 * and requests page 1. handleWinnerResponse builds the adapter on page 1 and appends on later
 * pages. The adapter's load-more callback steps page until the loaded count reaches the first
 * response's total. A missing payload on a later page steps page back, so the next load-more
 * retries the same page.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.WinnerRecordsAdapter;
import com.valvavia.iyoucloud.bean.WinnerBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

/**
 * Decription: 中奖详情
 */

public class WinnerRecordsFragment extends BaseFragment {
	public RecyclerView mRecyclerView;
	public TextView mBackTv;
	public SmartRefreshLayout mRefreshLayout;

	/**
	 * 1-based page number. It is advanced only by the load-more callback and stepped back after a
	 * missing later page.
	 */
	public int page = 1;
	public WinnerRecordsAdapter adapter;

	public WinnerRecordsFragment() {
	}

	public static WinnerRecordsFragment newInstance() {
		Bundle args = new Bundle();
		WinnerRecordsFragment fragment = new WinnerRecordsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_exchange_records;
	}

	@Override
	public void initView() {
		mBackTv.setText("中奖名单");

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		mRefreshLayout.setEnableLoadMore(false);

		loadWinners();
	}

	@Override
	public boolean onBackPressed() {
		pop();
		return true;
	}

	public void clickBack() {
		onBackPressed();
	}

	public final void loadWinners() {
		HttpUtils.requestWinner(this, page);
	}

	public void handleWinnerResponse(ResponseItem<WinnerBean> response) {
		// Success is not checked. A response without data or list is treated as a failed load.
		WinnerBean winnerData = response == null ? null : response.getData();
		if (winnerData == null || winnerData.getData() == null) {
			// On page 1 nothing is created, so the list stays without an adapter and load-more
			// cannot start.
			if (page > 1) {
				// If page 3 fails, page returns to 2 and the retry increments it to 3 again.
				page--;
				adapter.loadMoreFail();
			}
			return;
		}
		if (page == 1) {
			// An empty first page still gets an adapter, so load-more can run and compare its item
			// count with the reported total.
			adapter = new WinnerRecordsAdapter(R.layout.winner_record_item, response.getData().getData());
			adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					// response here is the page-1 response, so every comparison uses its total.
					if (adapter.getData().size() >= response.getData().getTotal()) {
						adapter.loadMoreEnd(true);
					} else {
						page++;
						loadWinners();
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
			adapter.addData(response.getData().getData());
			adapter.loadMoreComplete();
		}
	}
}
