/*
 * Lists the user's consumption cards page by page, redeems codes, and starts a device connection
 * from a selected card. Each request goes out through HttpUtils with this fragment as the
 * receiver, and the results are handled by showCoupons, onRedeemSuccess, connectGame and
 * onCutConnected. Paging state lives in currentPage and the adapter, while appGameId and cardId
 * hold the last chosen card so a connection can be retried. When starting fails with API code
 * 40201, a dialog can cut the running session, and onCutConnected then repeats the same start
 * request.
 */
package com.valvavia.iyoucloud.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valvavia.internetbar.sdk.ValvaviaSdk;
import com.valvavia.internetbar.sdk.bean.ConnectInfo;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.activity.MainActivity;
import com.valvavia.iyoucloud.adapter.CardAdapter;
import com.valvavia.iyoucloud.bean.CardBean;
import com.valvavia.iyoucloud.bean.ConnectBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.valvavia.iyoucloud.widget.CardConnectPopup;
import com.valvavia.iyoucloud.widget.RedeemCodePopup;

import com.valvavia.sly.android.exception.ApiException;
import unnamed.CommonDialogBuilder;
import unnamed.DialogHelper;
import unnamed.PreferenceHelper;

/**
 * 消费卡中心
 */
public class CardCenterFragment extends BaseFragment {

    public RecyclerView mRecyclerView;

    public CardAdapter adapter;
    /**
     * Page to request next. It stays at 1 until load-more advances it, and error() steps it back
     * when a later page fails.
     */
    public int currentPage = 1;
    /**
     * Game and card from the card last confirmed for connection. They are kept in fields so
     * connectGame and onCutConnected can reuse them after a response arrives.
     */
    public int appGameId;
    public int cardId;

    public static CardCenterFragment newInstance() {
        Bundle args = new Bundle();

        CardCenterFragment fragment = new CardCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void clickBack() {
        onBackPressed();
    }

    /**
     * Shows the redeem popup, and submitting a code there sends it to requestCouponRedeem.
     */
    public void clickRedeemCode() {

        RedeemCodePopup redeemCodePopup = new RedeemCodePopup(getContext());
        redeemCodePopup.setOnSubmitRedeemListener(new RedeemCodePopup.RedeemSubmitListener() {
            @Override
            public void onSubmit(String code) {
                requestCouponRedeem(code);
            }
        });

        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(getContext());
        builder.setContent(redeemCodePopup);
        redeemCodePopup.show();

    }

    @Override
    public void error(Throwable throwable, int requestCode) {
        // A failed later page rolls currentPage back, e.g. from 3 to 2, so the next load-more asks
        // for page 3 again. loadMoreFail marks the load-more footer as failed.
        if (currentPage > 1 && adapter != null && adapter.isLoading()) {
            currentPage--;
            adapter.loadMoreFail();
        }
        if (throwable instanceof ApiException) {
            switch (((ApiException) throwable).getCode()) {
                // This code opens the switch-game dialog, whose confirm button cuts the running
                // session; every other error goes to the base handling.
                case 40201:
                    showConnectDialog("", "您有另一个游戏正在进行中，是否切换至此游戏？", "取消", "确定", "切换游戏");
                    break;
                default:
                    super.error(throwable, requestCode);
                    break;
            }
        } else {
            super.error(throwable, requestCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_center;
    }

    @Override
    public void initContent() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Loads page 1, for which showCoupons builds the adapter.
        requestCouponData();
    }

    /**
     * 兑换优惠券
     */
    public final void requestCouponRedeem(String code) {

        HttpUtils.requestCouponRedeem(this, code, 1);
    }

    /**
     * 优惠券数据
     */
    public final void requestCouponData() {

        HttpUtils.requestCouponData(this, currentPage);
    }

    @Override
    public boolean onBackPressed() {
        popBackStack();
        return true;
    }

    public void onRedeemSuccess(ResponseItem<JsonObject> response) {

        showMessage("恭喜您，兑换成功");
    }

    /**
     * Page 1 replaces the adapter and wires its listeners, while any later page is appended and
     * the load-more state reset. The page-1 response is captured by the listener, so its total is
     * what later pages are measured against.
     */
    public void showCoupons(final ResponseItem<CardBean> response) {
        if (currentPage == 1) {
            adapter = new CardAdapter(R.layout.card_item_view, response.getData().getData());

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                    // Paging stops when the loaded count equals the total, e.g. total 25 with 25
                    // loaded; with 20 loaded it advances the page and requests it.
                    if (adapter.getData().size() == response.getData().getTotal()) {
                        adapter.loadMoreEnd(true);
                    } else {
                        currentPage++;
                        requestCouponData();
                    }
                }

            }, mRecyclerView);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, final int position) {

                    // Only cards with status 1 react to a tap, and others are ignored.
                    if (((CardBean.DataBean) adapter.getData().get(position)).getStatus() != 1) {
                        return;
                    }

                    // A duration unit of 1 is shown as hours, and any other value as minutes.
                    final CardConnectPopup popup = new CardConnectPopup(getContext(), String.format("您可免费畅玩设备%s%s，确认连接？",
                            ((CardBean.DataBean) adapter.getData().get(position)).getPlayDuration(),
                            ((CardBean.DataBean) adapter.getData().get(position)).getPlayDurationUnit() == 1 ? "小时" : "分钟"));

                    popup.setOnConnectListener(new CardConnectPopup.ConnectListener() {
                        @Override
                        public void onConnect() {
                            // These are stored in fields, not locals, because onCutConnected
                            // repeats this same start request after a session cut.
                            appGameId = ((CardBean.DataBean) adapter.getData().get(position)).getGameId();
                            cardId = ((CardBean.DataBean) adapter.getData().get(position)).getId();

                            requestStartConnect(String.valueOf(appGameId), "0", "1", String.valueOf(cardId));
                        }
                    });

                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(getContext());
                    builder.setContent(popup);
                    popup.show();
                }
            });

            adapter.setEmptyView(R.layout.empty_card_layout, mRecyclerView);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.addData(response.getData().getData());
            adapter.loadMoreComplete();
        }
    }

    public final void requestStartConnect(String gameId, String operateType, String equipType, String couponId) {

        HttpUtils.requestStartConnect(this, gameId, operateType, equipType, couponId, 1);
    }

    /**
     * Maps the connect reply into the SDK's ConnectInfo and hands it to ValvaviaSdk with the host
     * activity, which must be a MainActivity or the cast throws.
     */
    public void connectGame(ResponseItem<ConnectBean> connectResponse) {

        ConnectBean connectBean = connectResponse.getData();
        ConnectInfo info = new ConnectInfo();
        info.setClientId(connectBean.getClient_id());
        info.setSdkGameId(connectBean.getGame_id());
        info.setSdkAreaId(0);
        info.setLevel(connectBean.getLevel());
        info.setAppGameId(appGameId);
        // A restart is requested only when the saved game_id equals this game, and a missing key
        // reads as -1.
        info.setRestartVideo(PreferenceHelper.get("game_id", -1) == appGameId);
        info.setGameFree(connectBean.getGame().isFree());
        info.setAction(connectBean.getAction());
        ValvaviaSdk.connectService(getActivity(), info, ((MainActivity) getActivity()));
    }

    /**
     * Request code 0 keeps the base choice, and every other code, such as the 1 used by the
     * redeem, connect and cut requests, shows progress.
     */
    @Override
    public boolean isProgressEnabled(int requestCode) {
        return requestCode == 0 ? super.isProgressEnabled(requestCode) : true;
    }

    /**
     * Builds a cancelable confirm dialog; the positive button with the switch-game action requests
     * a session cut.
     */
    public void showConnectDialog(String title, String message, String negativeBtn,
                                  String positiveBtn, final String action) {
        CommonDialogBuilder builder = new CommonDialogBuilder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (action) {
                    case "切换游戏":
                        break;
                }
            }
        });
        builder.setPositiveButton(positiveBtn, R.drawable.shape_yellow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (action) {
                    case "切换游戏":
                        requestConnectCut();
                        break;
                }
            }
        });
        // Avoids showing a dialog over an activity that is already closing.
        if (!getActivity().isFinishing()) {
            builder.build().show();
        }
    }

    public final void requestConnectCut() {

        HttpUtils.requestConnectCut(this, 1);
    }

    /**
     * After a cut, clears the saved game_id and the floating game view, then retries the start
     * with the stored game and card, which closes the 40201 loop.
     */
    public void onCutConnected(ResponseItem<JsonObject> response) {
        PreferenceHelper.remove("game_id");
        ((MainActivity) getActivity()).removeFloatGameView();

        requestStartConnect(String.valueOf(appGameId), "0", "1", String.valueOf(cardId));
    }
}
