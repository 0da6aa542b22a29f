/*
 * Shows one recharge record, identified by the int transaction number passed to newInstance. The
 * number is stored in the arguments bundle and read back in onCreate. It is then used to request
 * the record in initContent and to fill the transaction-number view and the clipboard copy.
 * showDetail fills the labels from the JSON response and shows the payment rows only for records
 * with an order attached.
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

public class RechargeDetailFragment extends BaseFragment {

    public LinearLayout mMoneyLl;

    public LinearLayout mPayMethodLl;

    public TextView mAffectTagText;

    public TextView mAffectTypeText;

    public TextView mAffect;

    public TextView mCreatedAt;

    public TextView mTransNoTv;

    public TextView mRemark;

    public TextView mMoney;

    public TextView mPayMethod;

    public int transNo;

    /**
     * Stored under trans_no in the arguments so onCreate can read it back, including after the
     * system recreates the fragment.
     */
    public static RechargeDetailFragment newInstance(int transNo) {
        Bundle args = new Bundle();
        args.putInt("trans_no", transNo);
        RechargeDetailFragment fragment = new RechargeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, transNo stays 0, and 0 is then both requested and shown as the
        // transaction number.
        if (bundle != null) {
            transNo = bundle.getInt("trans_no");
        }
    }

    public void clickBack() {
        onBackPressed();
    }

    /**
     * Copies the number as decimal text, so 1024 becomes "1024". The success message appears only
     * when copyToClipboard returns true.
     */
    public void clickCopy() {
        if (ChannelUtils.copyToClipboard(getContext(), String.valueOf(transNo))) {
            showMessage("复制成功");
        }
    }

    @Override
    public void initContent() {
        requestDetail();
    }

    public final void requestDetail() {
        HttpUtils.requestRechargeRecordDetail(this, transNo);
    }

    /**
     * All five top-level keys must be present and non-null, since each is read with get(...) and
     * converted without a check. affect goes through String.valueOf on a double, so a value of 10
     * shows as 10.0.
     */
    public void showDetail(ResponseItem<JsonObject> responseItem) {
        mAffectTagText.setText(responseItem.getData().get("affect_tag_text").getAsString());
        mAffectTypeText.setText(responseItem.getData().get("affect_type_text").getAsString());
        mTransNoTv.setText(String.valueOf(transNo));
        mCreatedAt.setText(responseItem.getData().get("created_at").getAsString());
        mRemark.setText(responseItem.getData().get("remark").getAsString());
        mAffect.setText(String.valueOf(responseItem.getData().get("affect").getAsDouble()));

        // Records tied to a paid order also show the amount and payment method
        JsonObject relateOrder = responseItem.getData().getAsJsonObject("related_order");
        // related_order must be absent or a JSON object. If either key is missing, the yellow
        // branch runs and the two rows keep the visibility the layout gives them. A money value of
        // 30 renders as 30 with 元 appended.
        if (relateOrder != null && relateOrder.has("money") && relateOrder.has("method_name")) {
            mAffectTagText.setBackgroundResource(R.drawable.shape_oval_green);
            mMoneyLl.setVisibility(View.VISIBLE);
            mPayMethodLl.setVisibility(View.VISIBLE);
            mMoney.setText(String.format("%s元", relateOrder.get("money").getAsString()));
            mPayMethod.setText(relateOrder.get("method_name").getAsString());
        } else {
            mAffectTagText.setBackgroundResource(R.drawable.shape_oval_yellow);
        }
    }

    /**
     * Pops this fragment and reports the back press as handled by returning true.
     */
    @Override
    public boolean onBackPressed() {
        pop();
        return true;
    }


}
