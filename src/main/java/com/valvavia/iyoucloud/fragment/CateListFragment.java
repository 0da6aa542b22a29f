/*
 * Shows a paged list for one category and opens a help detail screen for a tapped entry. The
 * category name and id come from the arguments set in newInstance and read in onCreate.
 * initContent puts the name in the back bar and requests page 1, and showCateList either builds
 * the adapter or appends later pages.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.CateListAdapter;
import com.valvavia.iyoucloud.bean.CateListBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

public class CateListFragment extends BaseFragment {

    public RecyclerView mRecyclerView;
    public TextView mBack;

    public CateListAdapter adapter;
    public String cateName;
    public int cateId;
    public int currentPage = 1;

    public static CateListFragment newInstance(String cateName, int cateId) {

        Bundle args = new Bundle();
        args.putString("cate_name", cateName);
        args.putInt("cate_id", cateId);
        CateListFragment fragment = new CateListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void clickBack() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cate_list;
    }

    @Override
    public void initContent() {

        mBack.setText(cateName);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        requestCateListData();
    }

    public final void requestCateListData() {
        HttpUtils.requestCateListData(this, currentPage, cateId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            cateName = args.getString("cate_name");
            // Without arguments both fields keep their defaults, null and 0.
            cateId = args.getInt("cate_id");
        }
    }

    @Override
    public boolean onBackPressed() {
        popBackStack();
        return true;
    }

    /**
     * Page 1 creates the adapter with its listeners, while later pages are appended and loading is
     * marked complete.
     */
    public void showCateList(final ResponseItem<CateListBean> response) {

        if (currentPage == 1) {
            adapter = new CateListAdapter(R.layout.cate_list_item, response.getData().getData());

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                    // Compares against the total from the page-1 reply, e.g. total 12 with 12
                    // loaded ends paging, while with 10 loaded it requests page 2.
                    if (adapter.getData().size() == response.getData().getTotal()) {
                        adapter.loadMoreEnd(true);
                    } else {
                        currentPage++;
                        requestCateListData();
                    }
                }

            }, mRecyclerView);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The listener's adapter parameter shadows the field, so the outer field is
                    // named explicitly to read the tapped item's id.
                    startFragment(HelpDetailFragment.newInstance(((CateListBean.DataBean) CateListFragment.this.adapter.getData().get(position)).getId()));
                }
            });

            adapter.setEmptyView(R.layout.empty_layout, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.addData(response.getData().getData());
            adapter.loadMoreComplete();
        }
    }
}
