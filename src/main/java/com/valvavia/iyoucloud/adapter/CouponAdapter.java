/*
 * Renders coupon cards from CardBean.DataBean items. pcType 0 picks the standard text and
 * drawables and any other value picks the high-tier ones, while status picks the action label.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.CardBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CardBean.DataBean, BaseViewHolder> {
    public CouponAdapter(int layoutResId, @Nullable List<CardBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CardBean.DataBean item) {

        convertCoupon(helper, item);
    }

    protected void convertCoupon(BaseViewHolder helper, CardBean.DataBean item) {
        // Only pcType 0 counts as standard; a value such as 1 or 5 gets the other label and,
        // below, the high drawables.
        helper.setText(R.id.item_text, item.getPcType() == 0 ? "标配设备代时券" : "高配设备代时券");
        // Unit 1 is hours and any other minutes: 2 with unit 1 shows "2小时", 30 with unit 0 "30分钟".
        helper.setText(R.id.tv_coupon_num, item.getPlayDuration() + (item.getPlayDurationUnit() == 1 ? "小时" : "分钟"));
        helper.setText(R.id.item_expiry_time, "有效期至" + item.getExpiredAt());
        // Status 1 enables the action with a tier-coloured background and 2 marks it used. Any
        // other value, including 0 or unknown codes, shows it as expired in gray.
        if (item.getStatus() == 1) {//可用
            helper.setText(R.id.tv_coupon_connect, "立即使用");
            helper.setBackgroundRes(R.id.tv_coupon_connect, item.getPcType() == 0 ? R.drawable.shape_standard : R.drawable.shape_high);

        } else if (item.getStatus() == 2) {//已使用

            helper.setText(R.id.tv_coupon_connect, "已使用");
            helper.setBackgroundRes(R.id.tv_coupon_connect, R.drawable.shape_gray);
        } else {//过期
            helper.setText(R.id.tv_coupon_connect, "已过期");
            helper.setBackgroundRes(R.id.tv_coupon_connect, R.drawable.shape_gray);
        }
        // The card background depends only on pcType, so it is set for every item whatever its
        // status.
        helper.setBackgroundRes(R.id.rl_coupon_bg, item.getPcType() == 0 ? R.drawable.bg_standard : R.drawable.bg_high);
    }
}
