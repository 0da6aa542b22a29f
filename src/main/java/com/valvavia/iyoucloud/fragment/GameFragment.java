/*
 * Shows a list of games in a RecyclerView inside a pull-to-refresh layout. initView sets up the
 * list and the refresh listener, then makes the first request through ApiClient.requestGameList,
 * passing the fragment itself. onDataLoaded builds a new GameAdapter when page is 1 and appends to
 * the existing one otherwise. start, error and end drive the refresh indicator and the empty or
 * failed states for the same two cases. The page field is the shared state that decides which
 * branch every one of these callbacks takes.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.GameAdapter;
import com.valvavia.iyoucloud.bean.GameBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;

import unnamed.ApiClient;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class GameFragment extends BaseFragment {
    @BindView(R.id.game_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page number sent with each request; 1 means a fresh list, and every callback below branches
     * on it.
     */
    private int page = 1;
    private GameAdapter adapter;

    /**
     * Returns a fragment with an empty arguments Bundle; nothing is read back from it in this
     * class.
     */
    public static GameFragment newInstance() {
        Bundle args = new Bundle();
        GameFragment fragment = new GameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before loading so onDataLoaded replaces the adapter instead of appending
                // to the old list.
                page = 1;
                loadData();
            }
        });
        loadData();

    }

    private void loadData() {
        ApiClient.requestGameList(this, 8, page);
    }

    public void onDataLoaded  (GameBean  bean){
        // A result counts as usable only when status equals the string "200" and data is non-null;
        // otherwise the empty layout or the end-of-list state is shown.
        if (bean.getStatus().equals("200") && bean.getData() != null) {
            if (page == 1) {
                adapter = new GameAdapter(R.layout.game_item_view, bean.getData());
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Every load-more request ends at once with loadMoreEnd(true), so the list
                        // holds only the data of this first page.
                        adapter.loadMoreEnd(true);
                    }
                }, mRecyclerView);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });
                mRecyclerView.setAdapter(adapter);
                // Puts the list back as the refresh content, replacing an empty view set by an
                // earlier failed load.
                mRefreshLayout.setRefreshContent(mRecyclerView);
            } else {
                adapter.addData(bean.getData());
                adapter.loadMoreComplete();
            }
            mRefreshLayout.finishRefresh();
        } else {
            if (page == 1) {
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
                mRefreshLayout.setRefreshContent(emptyView);
            } else {
                adapter.loadMoreEnd(true);
            }
        }

    }

    @Override
    public void start(int loaderId) {
        if (page == 1) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void error(Throwable t, int loaderId) {
        super.error(t, loaderId);
        if (page == 1) {
            try {
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, null);
                mRefreshLayout.setRefreshContent(emptyView);
            } catch (Exception e) {
                showMessage(e.getMessage());
            }
        } else {
            adapter.loadMoreFail();
        }

    }


    @Override
    public void end(int loaderId) {
        if (page == 1) {
            mRefreshLayout.finishRefresh();
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }

}
