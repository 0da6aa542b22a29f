/*
 * Shows one consumption record fetched by its id and lets the user copy the record number. The id
 * comes from the arguments read in onCreate, and initContent requests the record. bindDetail fills
 * the text views from the returned JSON and shows the coupon rows only when coupons were used.
 */
package com.valvavia.iyoucloud.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import unnamed.ChannelUtils;

/**
 * 消费详细
 */
public class ConsumeDetailFragment extends BaseFragment {

    public TextView mPlayCoin;
    public TextView mPlayTime;
    public TextView mStartAt;
    public TextView mEndAt;
    public TextView mConsumNo;
    public TextView mPoint;
    public TextView mPlayTimeWithCoupon;
    public TextView mPlayTimeWithoutCoupon;
    public LinearLayout mPtwcLl;
    public LinearLayout mPtwocLl;

    public int consumeId;

    public static ConsumeDetailFragment newInstance(int consumeId) {
        Bundle args = new Bundle();
        args.putInt("id", consumeId);
        ConsumeDetailFragment fragment = new ConsumeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void clickBack() {
        onBackPressed();
    }

    /**
     * Copies whatever the number view currently shows, and the success message appears only when
     * the copy reports true.
     */
    public void clickCopy() {

        if (ChannelUtils.copyToClipboard(getContext(), mConsumNo.getText().toString())) {
            showMessage("复制成功");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consume_detail;
    }

    @Override
    public void initContent() {

        requestConsumeDetail();
    }

    public final void requestConsumeDetail() {
        HttpUtils.requestConsumeRecordDetail(this, consumeId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the id stays 0, and that is the id requested.
            consumeId = args.getInt("id");
        }
    }

    @Override
    public boolean onBackPressed() {
        popBackStack();
        return true;
    }

    /**
     * Every key read here must be present, because JsonObject.get returns null for a missing key
     * and the next call would throw.
     */
    public void bindDetail(ResponseItem<JsonObject> response) {

        // play_coin is shown as a double, so 5 appears as 5.0, while point is shown as an integer.
        mPlayCoin.setText(String.valueOf(response.getData().get("play_coin").getAsDouble()));
        mPlayTime.setText(response.getData().get("play_time").getAsString());
        mStartAt.setText(response.getData().get("start_at").getAsString());
        mEndAt.setText(response.getData().get("end_at").getAsString());
        mConsumNo.setText(response.getData().get("consum_no").getAsString());
        mPoint.setText(String.valueOf(response.getData().get("point").getAsInt()));

        // Both coupon rows are shown or hidden together.
        if (response.getData().get("use_coupons").getAsBoolean()) {
            mPtwcLl.setVisibility(View.VISIBLE);
            mPtwocLl.setVisibility(View.VISIBLE);
            mPlayTimeWithCoupon.setText(response.getData().get("play_time_with_coupon").getAsString());
            mPlayTimeWithoutCoupon.setText(response.getData().get("play_time_without_coupon").getAsString());
        } else {
            mPtwcLl.setVisibility(View.GONE);
            mPtwocLl.setVisibility(View.GONE);
        }
    }
}
