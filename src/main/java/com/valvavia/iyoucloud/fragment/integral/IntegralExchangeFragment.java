/*
 * Lists the goods from the type-2 integral goods request in a four-column grid and pages them
 * through the adapter's load-more listener. It reuses the buy page's layout. `onGoodsLoaded`
 * builds the adapter on page 1 and appends to it afterwards, using the same `page` rule as
 * `IntegralBuyFragment`. A tap on an item opens `IntegralDetailFragment` for that item's id on the
 * parent fragment's stack.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.GoodsAdapter;
import com.valvavia.iyoucloud.bean.GoodsBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import me.yokeyword.fragmentation.SupportFragment;

public class IntegralExchangeFragment extends BaseFragment {

    public RecyclerView mRecyclerView;


    public GoodsAdapter adapter;

    /**
     * One-based page number, raised by load-more and lowered again when a later page fails.
     */
    public int page = 1;


    @Override
    public boolean isProgressEnabled(int type) {
        return true;
    }


    @Override
    public int getLayoutId() {
        // Shares the buy fragment's layout, whose recycler view has the `integral_rv` id that the
        // binding looks up.
        return R.layout.fragment_integral_buy;
    }

    @Override
    public void initContent() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        requestGoods();
    }

    public final void requestGoods() {
        HttpUtils.requesIntegralGoods(this, page, 2);
    }


    public void onGoodsLoaded(ResponseItem<GoodsBean> responseItem) {
        if (responseItem.isSuccess() && responseItem.getData() != null) {
            if (page == 1) {
                adapter = new GoodsAdapter(R.layout.item_integral_shop_view, responseItem.getData().getGoods());
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Compares against the total from the page-1 response this listener
                        // captured. If 12 of 20 items are loaded, `page` becomes 2 and the next
                        // page is requested.
                        if (adapter.getData().size() >= responseItem.getData().getTotal()) {
                            adapter.loadMoreEnd(true);
                        } else {
                            page++;
                            requestGoods();
                        }
                    }
                }, mRecyclerView);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            /*这里调用父页面的fragment*/
                        SupportFragment parentFragment = (SupportFragment) getParentFragment();
                        // `IntegralExchangeFragment.this.adapter` is needed because the callback's
                        // `adapter` parameter hides the field.
                        parentFragment.start(IntegralDetailFragment.newInstance(IntegralExchangeFragment.this.adapter.getData().get(position).getId()));
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.addData(responseItem.getData().getGoods());
                adapter.loadMoreComplete();
            }
        } else {
            showMessage(responseItem.getMessage());
            // Stepping `page` back means the next load-more retries the page that failed.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

}
