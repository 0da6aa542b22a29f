/*
 * Lists the current user's prize wins page by page. initView sets the title and a vertical list,
 * then requests page 1. handleWinnerResponse builds the adapter for page 1 or appends later pages.
 * Paging runs through the adapter's load-more callback, which increments page and requests again
 * until the loaded count reaches the total reported in the first page's response. The layout is
 * the one used by the exchange records screen.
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
import com.valvavia.iyoucloud.adapter.MyWinnerRecordsAdapter;
import com.valvavia.iyoucloud.bean.WinnerBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

/**
 * Decription: 我的中奖详情
 */

public class MyWiningRecordsFragment extends BaseFragment {
	public RecyclerView mRecyclerView;
	public TextView mBackTv;
	public SmartRefreshLayout mRefreshLayout;

	/**
	 * 1-based page number sent with each request. Whether it equals 1 decides if
	 * handleWinnerResponse creates the adapter or appends to it.
	 */
	public int page = 1;
	public MyWinnerRecordsAdapter adapter;

	public MyWiningRecordsFragment() {
	}

	public static MyWiningRecordsFragment newInstance() {
		Bundle args = new Bundle();
		MyWiningRecordsFragment fragment = new MyWiningRecordsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_exchange_records;
	}

	@Override
	public void initView() {
		mBackTv.setText("我的中奖详情");

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		// Load-more is driven by the adapter's listener, not by the refresh layout.
		mRefreshLayout.setEnableLoadMore(false);

		loadMyWinners();
	}

	@Override
	public boolean onBackPressed() {
		pop();
		return true;
	}

	public void clickBack() {
		onBackPressed();
	}

	public final void loadMyWinners() {
		HttpUtils.requestMyWin(this, page);
	}

	public void handleWinnerResponse(ResponseItem<WinnerBean> response) {
		if (response.isSuccess() && response.getData().getData() != null && response.getData().getData().size() > 0) {
			// Later pages call addData on the adapter created here, so page 1 must succeed before
			// any other page arrives.
			if (page == 1) {
				adapter = new MyWinnerRecordsAdapter(R.layout.my_winner_record_item, response.getData().getData());
				adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
					@Override
					public void onLoadMoreRequested() {
						// response is the page-1 response, so its total is the one compared. With
						// total 25 and 20 items loaded, page rises by one and the next request
						// follows.
						if (adapter.getData().size() >= response.getData().getTotal()) {
							adapter.loadMoreEnd(true);
						} else {
							page++;
							loadMyWinners();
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
		} else {
			// An empty or failed first page replaces the list with the empty layout. On later
			// pages it ends load-more, with page left at the number that was requested.
			if (page == 1) {
				View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
				mRefreshLayout.setRefreshContent(view);
			} else {
				adapter.loadMoreEnd(true);
			}
		}
	}
}
