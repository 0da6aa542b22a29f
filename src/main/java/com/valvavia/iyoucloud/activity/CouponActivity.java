/*
 * Shows a user's coupons as a paged, pull-to-refresh list and lets a usable coupon start a free
 * session on a remote machine. loadCoupons requests the current page. handleCouponResponse, error
 * and end then read the shared page and retryPage fields to decide whether to rebuild the list
 * from page 1, append a later page or mark a page for retry. Tapping a coupon with status 1 opens
 * a confirm dialog whose confirm button calls AccountApi.connectCoupon. onConnectResponse passes a
 * successful connect reply on to ValvaviaSdk.connectService.
 */
package com.valvavia.iyoucloud.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvavia.internetbar.sdk.ValvaviaSdk;
import com.valvavia.internetbar.sdk.bean.MachineBean;
import com.valvavia.internetbar.sdk.common.ConnectServiceListener;
import com.valvavia.iyoucloud.MainApplication;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.base.BaseActivity;
import com.valvavia.iyoucloud.adapter.CouponAdapter;
import com.valvavia.iyoucloud.bean.ConnectBean;
import com.valvavia.iyoucloud.bean.CardBean;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.DisplayUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.AccountApi;
import com.valvavia.iyoucloud.util.UserManager;
import unnamed.CommonDialogBuilder;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.nav_title)
    TextView mNavTitle;
    @BindView(R.id.customer_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.search_et)
    TextView mSearchEt;

    /**
     * 1-based number of the most recent page request. Page 1 means the list is rebuilt rather than
     * appended to, and every response and error handler below branches on it.
     */
    private int page = 1;
    /** True after a later page failed, so the next load-more resends that page. */
    private boolean retryPage = false;
    private CouponAdapter couponAdapter;

    @Override
    public boolean shouldShowLoading(int loaderId) {
        // Asks the base class to show its loading indicator for every loader id.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initViews() {
        mNavTitle.setText(getResources().getString(R.string.coupon_center));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next response rebuild the adapter. Clearing
                // retryPage means the first load-more after a refresh moves on to page 2 instead
                // of resending.
                page = 1;
                retryPage = false;
                loadCoupons();

            }
        });
        // The initial load runs with page 1, so its response builds the adapter.
        loadCoupons();

        SpannableString styledText = new SpannableString(getResources().getString(R.string.tips_coupon));
        // The first line gets no indent and each following line gets 15dp, so wrapped lines of the
        // tip sit indented under the first.
        styledText.setSpan(new LeadingMarginSpan.Standard(0, DisplayUtils.dp2px(15.0F)), 0, styledText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mSearchEt.setText(styledText);
    }

    /**
     * No id is given here; the binding class attaches this handler to the back view.
     */
    @OnClick
    void clickBack() {
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    private void loadCoupons() {
        // Sends the stored token and the current page; the handlers below read page to tell which
        // request their result belongs to.
        AccountApi.getCoupons(this, UserManager.getInstance(this).getToken(), page);
    }

    public void handleCouponResponse(final ResponseItem<CardBean> item) {
        // A successful reply with a null list takes the failure branch.
        if (item.isSuccess() && item.getData().getData() != null) {
            if (page == 1) {
                // Page 1 always builds a fresh adapter, so a pull-to-refresh drops every page
                // appended before it.
                couponAdapter = new CouponAdapter(R.layout.coupon_item_view, item.getData().getData());
                couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only coupons with status 1 respond to taps; the dialog receives that
                        // row's pc type and id.
                        if (couponAdapter.getData().get(position).getStatus() == 1) {
                            showConnectDialog("您可免费畅玩高配设备1小时确认连接？", couponAdapter.getData().get(position).getPcType(), couponAdapter.getData().get(position).getId());
                        }
                    }
                });
                // Total and per-page are read from the page-1 response this listener captured.
                // Example: total 45 and per_page 10 give 5 pages, rounded up, so no request is made
                // past page 5; total 40 gives 4.
                couponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // stop once the current page reaches the last page
                        if ((item.getData().getTotal() + item.getData().getPerPage() - 1) / item.getData().getPerPage() <= page) {
                            couponAdapter.loadMoreEnd(true);
                        } else {
                            // Incrementing first makes the response take the append branch below;
                            // a retry after a failed page resends the same page.
                            if (!retryPage) {
                                page++;
                            }
                            retryPage = false;
                            loadCoupons();
                        }
                    }
                }, mRecyclerView);

                // Setting the list as the refresh content replaces any empty view left by an
                // earlier failed first page.
                mRecyclerView.setAdapter(couponAdapter);
                mRefreshLayout.setRefreshContent(mRecyclerView);

            } else {
                couponAdapter.addData(item.getData().getData());
                couponAdapter.loadMoreComplete();
            }
        } else {
            // On failure or empty data, page 1 swaps the list area for the empty layout, while a
            // later page ends load-more so no further pages are requested.
            if (page == 1) {
                View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
                mRefreshLayout.setRefreshContent(view);
            } else {
                couponAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void start(int loaderId) {
        int p = page;
    }

    @Override
    public void error(Throwable e, int loaderId) {
        super.error(e, loaderId);
        // A failed first page shows the empty layout; if inflating it throws, the message is shown
        // as a toast instead.
        if (page == 1) {
            try {
                View view = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
                mRefreshLayout.setRefreshContent(view);
            } catch (Exception e1) {
                showToast(e1.getMessage());
            }
        }else {
            // Marks the page for retry. Page was already incremented, so a failed page 3 leaves
            // page at 3 and the next load-more resends page 3 instead of moving to 4.
            retryPage = true;
            couponAdapter.loadMoreFail();
        }
    }

    @Override
    public void end(int loaderId) {
        // Only page-1 requests come from the initial load or a pull-to-refresh, so only they stop
        // the refresh animation; load-more state is settled in the response and error handlers.
        if (page == 1) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * The back key can cancel this dialog, but a touch outside it cannot.
     */
    public void showConnectDialog(String message, int pcType, int id) {
        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        getResources();
        builder.setTitle("免费畅玩");
        builder.setMessage(message);
        builder.setCancelable(true);

        builder.setCanceledOnTouchOutside(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("立即连接", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Reads the token through the application context and sends the pc type and id of
                // the tapped coupon.
                AccountApi.connectCoupon(CouponActivity.this, UserManager.getInstance(MainApplication.getInstance()).getToken(), pcType, id);
            }
        });


        // Skips the dialog when the activity is already finishing, because showing a dialog on a
        // finishing activity can fail.
        if (!this.isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * On success the returned client id and pc type are handed to ValvaviaSdk.connectService. On
     * failure the server message is shown and the base end runs, not this class's
     * page-1-only override.
     */
    public void onConnectResponse(ResponseItem<ConnectBean> item) {
        if (item.isSuccess()) {
            ValvaviaSdk.connectService(this, item.getData().getClient_id(), item.getData().getPc_type(),
                    new ConnectServiceListener() {
                        @Override
                        public void onSuccess(String ma) {

                        }

                        @Override
                        public void onServiceError(int bizCode, MachineBean machineBean) {
                        }

                        @Override
                        public void onConnectSuccess(int type) {
                        }

                        @Override
                        public void onConnectFail() {
                        }

                        @Override
                        public void onBackHome(MachineBean machineBean) {
                        }
                    });
        } else {
            showToast(item.getMessage());
            super.end(0);
        }

    }
}
