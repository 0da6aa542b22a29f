/*
 * Shows the details of one goods item and lets the user exchange it. The id travels through the
 * "id" argument set by `newInstance`, is read into `goodsId` in `onCreate`, and is sent by both
 * `requestDetail` and `requestExchange`. `onDetailLoaded` fills the image, name, price and
 * description views from the response's JSON fields. Back and buy clicks arrive through the view
 * binding.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;
import com.valvavia.iyoucloud.widget.RoundImageView;

import unnamed.ImageLoader;

public class IntegralDetailFragment extends BaseFragment {


    public RoundImageView mItemImage;
    public TextView mItemIntegralName;
    public TextView mItemIntegralNum;
    public TextView mContent;

    public int goodsId;

    public static IntegralDetailFragment newInstance(int id) {

        Bundle args = new Bundle();
        args.putInt("id", id);
        IntegralDetailFragment fragment = new IntegralDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onDetailLoaded(ResponseItem<JsonObject> responseItem) {
        // Each key read below must be present and non-null in the response. With Gson, a missing
        // key gives null and a JSON null cannot be read as a string, so either case throws.
        if (responseItem.isSuccess() && responseItem.getData() != null) {

            JsonObject result = responseItem.getData();
            // An empty image URL skips loading and leaves the view's existing drawable.
            if (!TextUtils.isEmpty(result.get("goods_img").getAsString())) {
                ImageLoader.getInstance().display(getContext(), result.get("goods_img").getAsString(), R.drawable.icon_error, mItemImage);
            }

            // Exchange type 1 shows points only; any other value adds the cash part. For example,
            // integral "200", unit "pts", cash "5" and unit "yuan" give "200pts+5yuan".
            if (result.get("exchange_type").getAsInt() == 1) {
                mItemIntegralNum.setText(result.get("integral").getAsString() + result.get("integral_unit").getAsString());
            } else {
                mItemIntegralNum.setText(result.get("integral").getAsString() + result.get("integral_unit").getAsString() + "+" + result.get("cash").getAsString() + result.get("cash_unit").getAsString());
            }
            mItemIntegralName.setText(result.get("goods_name").getAsString());
            mContent.setText(result.get("goods_des").getAsString());
        } else {
            showMessage(responseItem.getMessage());
        }
    }

    @Override
    public boolean isProgressEnabled(int type) {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // `getInt` yields 0 when the "id" key is absent, so a fragment built without
            // `newInstance(id)` requests id 0.
            goodsId = bundle.getInt("id");
        }
    }

    @Override
    public void initContent() {
        requestDetail();
    }

    /**
     * 获取详情
     */
    public final void requestDetail() {
        HttpUtils.requesIntegralGoodsDetail(this, goodsId);
    }

    /**
     * 兑换
     */
    public final void requestExchange() {
        // Called straight from `clickBuy`, with no confirmation step, unlike the dialog flow in
        // `IntegralBuyFragment`.
        HttpUtils.requesExchange(this, goodsId, "");
    }


    @Override
    public boolean onBackPressed() {
        // Pops this fragment and returns true, so the back press goes no further.
        pop();
        return true;
    }


    public void clickBack() {
        onBackPressed();
    }

    public void clickBuy() {
        requestExchange();
    }
}
