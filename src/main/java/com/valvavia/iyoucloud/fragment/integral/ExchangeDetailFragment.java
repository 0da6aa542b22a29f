/*
 * Shows one points-exchange order. onCreate reads the order id from the arguments, and initContent
 * sends it to HttpUtils together with this fragment. showDetail takes the
 * ResponseItem<ExchangeBean> result and does three things: it writes the order fields into the
 * bound text views, maps the numeric status to a label, and Base64-decodes the first card entry
 * into the card-password view. clickCopy later copies that view's text to the clipboard. Both
 * showDetail and clickCopy rely on the view fields filled by ExchangeDetailFragment_ViewBinding.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.ExchangeBean;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.ChannelUtils;

public class ExchangeDetailFragment extends BaseFragment {

    public TextView mOrder;
    public TextView mCreatedAt;
    public TextView mShippedAt;
    public TextView mIntegralCash;
    public TextView mCashPay;
    public TextView mOrderStatus;
    public TextView mCardPwd;
    public ImageView mCopy;

    /**
     * Stays 0 when no arguments were supplied or the "id" key is absent, because Bundle.getInt
     * defaults to 0; requestDetail sends whatever value is here.
     */
    public int exchangeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            exchangeId = arg.getInt("id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_detail;
    }

    @Override
    public void initContent() {
        requestDetail();
    }

    @Override
    public boolean handleBackPress() {
        popFragment();
        return true;
    }


    /**
     * Answers true for every request type, unlike the records list, which answers false.
     */
    @Override
    public boolean isProgressEnabled(int requestType) {
        return true;
    }

    /**
     * Call only after onCreate, so that exchangeId has been read from the arguments.
     */
    public final void requestDetail() {
        HttpUtils.requesExchangeDetail(this,exchangeId);
    }

    public void showDetail(ResponseItem<ExchangeBean> exchangeBeanResponseItem) {
        // A failed result, or a successful one with no data, falls through to showing the server's
        // message instead.
        if (exchangeBeanResponseItem.isSuccess() && exchangeBeanResponseItem.getData() != null){
            ExchangeBean.OrderEntity orderEntity = exchangeBeanResponseItem.getData().getOrder();
            mOrder.setText(orderEntity.getTrade_no());
            mCreatedAt.setText(orderEntity.getCreated_at());
            mShippedAt.setText(orderEntity.getShipped_at());
            // Concatenates points, unit, a plus sign and the cash part with no spaces, e.g.
            // integral 100, unit "pt" and cash "5.00" give "100pt+5.00".
            mIntegralCash.setText(orderEntity.getIntegral() + orderEntity.getIntegral_unit() + "+" + orderEntity.getCash());
            mCashPay.setText(orderEntity.getCash_pay());
            // Status 3 and any code other than 4 or 5 both show 发货中 (shipping); 4 shows 发货成功
            // (shipped), 5 shows 发货失败 (shipping failed).
            switch (orderEntity.getStatus()){
                default:
                    mOrderStatus.setText("发货中");
                    break;
                case 3:
                    mOrderStatus.setText("发货中");
                    break;
                case 4:
                    mOrderStatus.setText("发货成功");
                    break;
                case 5:
                    mOrderStatus.setText("发货失败");
                    break;
            }
            // Only the first card entry is used, and an empty list leaves the card view as the
            // layout set it. The stored password is Base64 text and is decoded into a String using
            // the platform default charset.
            if (exchangeBeanResponseItem.getData().getOrder().getOrders_attached().getCard_density().size() != 0){
                mCardPwd.setText(new String(Base64.decode(exchangeBeanResponseItem.getData().getOrder().getOrders_attached().getCard_density().get(0).getCardPwd(),Base64.DEFAULT)));
            }

        }else {
            showMessage(exchangeBeanResponseItem.getMessage());
        }

    }

    @Override
    public void error(Throwable t, int requestType) {
        super.error(t, requestType);
    }

    /**
     * Copies whatever the card view currently shows, which is the decoded password once showDetail
     * has filled it; the confirmation 复制成功 appears only when ChannelUtils reports success.
     */
    public void clickCopy() {
        if (ChannelUtils.copyToClipboard(getContext(),mCardPwd.getText().toString())){
            showMessage("复制成功");
        };
    }

    /**
     * Bound to back_tv by the binding class; it closes this fragment the same way the system back
     * key does.
     */
    public void clickBack() {
        handleBackPress();
    }
}
