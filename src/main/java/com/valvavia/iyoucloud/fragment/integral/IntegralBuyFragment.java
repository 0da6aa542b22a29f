/*
 * Shows the goods returned by the type-1 integral goods request in a four-column grid, and lets
 * the user exchange one after confirming. The `page` field drives `requestGoods`, and
 * `onGoodsLoaded` either builds a new adapter for page 1 or appends to the existing one for later
 * pages. A tap on an item stores its id in `goodsId` and opens a confirm dialog of type "1", whose
 * positive button calls `exchange`. `onExchangeResult` then opens a type-"2" dialog whose confirm
 * resets `page` to 1 and reloads the list. Error code 20131 is answered with a type-"3" notice
 * dialog instead of the base handling.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.adapter.GoodsAdapter;
import com.valvavia.iyoucloud.bean.GoodsBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import com.valvavia.sly.android.exception.ApiException;
import unnamed.CommonDialogBuilder;

public class IntegralBuyFragment extends BaseFragment {
    public RecyclerView mRecyclerView;

    public SmartRefreshLayout mRefreshLayout;

    public GoodsAdapter goodsAdapter;

    /**
     * One-based page number: load-more raises it, a failed later page lowers it again, and a
     * type-"2" confirm sets it back to 1.
     */
    public int page = 1;
    /**
     * Id of the last tapped item, read later by `requestExchange`; it stays 0 until an item has
     * been tapped.
     */
    public int goodsId;


    @Override
    public void error(Throwable throwable, int type) {
        // Only an `ApiException` carrying code 20131 gets the notice dialog, which says the points
        // account is short. Any other code, and any other throwable, goes to the base handler.
        if (throwable instanceof ApiException) {
            switch (((ApiException) throwable).getCode()) {
                case 20131:
                    showExchangeDialog("温馨提示", "您的积分账户不足，快去赚取积分吧", "", "确定", "3");
                    break;
                default:
                    super.error(throwable, type);
                    break;
            }
        } else {
            super.error(throwable, type);
        }
    }

    @Override
    public boolean isProgressEnabled(int type) {
        return true;
    }


    public static IntegralBuyFragment newInstance() {
        Bundle args = new Bundle();

        IntegralBuyFragment fragment = new IntegralBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_buy;
    }


    @Override
    public void initContent() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        // Load-more on the refresh layout is turned off because paging runs through the adapter's
        // own load-more listener, which `onGoodsLoaded` sets up.
        mRefreshLayout.setEnableLoadMore(false);

        requestGoods();

    }

    public final void requestGoods() {
        // The trailing 1 picks the goods category; `IntegralExchangeFragment` asks for 2 through
        // the same call.
        HttpUtils.requesIntegralGoods(this, page, 1);
    }

    /**
     * 兑换
     */
    public final void requestExchange() {
        HttpUtils.requesExchange(this, goodsId, "");
    }

    /**
     * Entry point for the positive button of a type-"1" dialog.
     */
    public final void exchange() {
        requestExchange();
    }

    public void onGoodsLoaded(ResponseItem<GoodsBean> responseItem) {
        if (responseItem.isSuccess() && responseItem.getData() != null) {
            // On page 1 a new adapter replaces any old one. A reload after a successful exchange
            // therefore rebuilds the list rather than appending to it.
            if (page == 1) {
                goodsAdapter = new GoodsAdapter(R.layout.item_integral_shop_view, responseItem.getData().getGoods());
                goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // The total is taken from the page-1 response this listener captured. For
                        // example, with a total of 20, an adapter holding 20 items ends loading,
                        // while one holding 12 moves `page` to 2 and requests it.
                        if (goodsAdapter.getData().size() >= responseItem.getData().getTotal()) {
                            goodsAdapter.loadMoreEnd(true);
                        } else {
                            page++;
                            requestGoods();
                        }
                    }
                }, mRecyclerView);
                goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The id is stored before the dialog opens, because the dialog's positive
                        // button only calls `exchange`, which reads `goodsId`.
                        goodsId = goodsAdapter.getData().get(position).getId();
                        showExchangeDialog("", String.format("您本次换购需要消耗%d积分，确定换购吗？", goodsAdapter.getData().get(position).getPoint()), "取消", "确定", "1");
                    }
                });
                mRecyclerView.setAdapter(goodsAdapter);
            } else {
                // Later pages are appended, and `loadMoreComplete` lets the adapter ask for the
                // next page.
                goodsAdapter.addData(responseItem.getData().getGoods());
                goodsAdapter.loadMoreComplete();
            }
        } else {
            showMessage(responseItem.getMessage());
            // A failed page 1 leaves `page` at 1. A failed later page steps `page` back so the
            // next load-more asks for the same page again.
            if (page > 1 && goodsAdapter != null) {
                page--;
                goodsAdapter.loadMoreFail();
            }
        }
    }

    public void onExchangeResult(ResponseItem<JsonObject> responseItem) {
        if (responseItem.isSuccess() && responseItem.getData() != null) {
            // The type-"2" dialog's confirm reloads the goods from page 1.
            showExchangeDialog("", "恭喜您！兑换成功", "", "确定", "2");
        } else {
            showMessage(responseItem.getMessage());
        }
    }


    /**
     * `type` chooses what the positive button does: "1" exchanges `goodsId`, "2" reloads from page
     * 1, and "3" only closes the dialog. The negative button does nothing for any type, and an
     * empty `cancelText` is passed when only one button is wanted.
     */
    public void showExchangeDialog(String title, String message, String cancelText, String doText, String type) {
        CommonDialogBuilder mDialoogBuilder = new CommonDialogBuilder(getActivity());
        mDialoogBuilder.setTitle(title);

        mDialoogBuilder.setMessage(message);
        mDialoogBuilder.setCancelable(true);
        mDialoogBuilder.setCanceledOnTouchOutside(true);
        mDialoogBuilder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case "1":
                        break;
                    case "2":
                        break;
                    case "3":
                        break;
                }
            }
        });

        mDialoogBuilder.setPositiveButton(doText, R.drawable.shape_yellow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case "1":
                        exchange();
                        break;
                    case "2":
                        page = 1;
                        requestGoods();
                        break;
                    case "3":
                        break;
                }
            }
        });

        // The dialog is not shown while the host activity is finishing.
        if (!getActivity().isFinishing())
            mDialoogBuilder.create().show();
    }


}
