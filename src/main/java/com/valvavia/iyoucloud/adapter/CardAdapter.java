/*
 * Binds each card record to a list row: it fills the title, an expiry line and a play-time line,
 * then styles the status button from the card's status code. BaseQuickAdapter calls convert each
 * time a row is bound, so every value here is set again from the item on each bind.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.CardBean;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter<CardBean.DataBean, BaseViewHolder> {


    public CardAdapter(int layoutResId, @Nullable List<CardBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, CardBean.DataBean item) {
        helper.setText(R.id.name, item.getTitle());
        helper.setText(R.id.expired_at, String.format("有效期至%s", item.getExpiredAt()));
        // A unit of 1 gives hours and any other unit gives minutes; e.g. duration 2 with unit 1
        // gives "2小时", and with unit 0 it gives "2分钟".
        helper.setText(R.id.play_duration, String.format("%d%s", item.getPlayDuration(), item.getPlayDurationUnit() == 1 ? "小时" : "分钟"));
        // Status 1 gets the first button shape; statuses 2 and 3 share the second shape and differ
        // only in their label.
        if (item.getStatus() == 1) {
            helper.setBackgroundRes(R.id.status, R.drawable.shape_card_btn1);
            helper.setText(R.id.status, "立即使用");
        } else if (item.getStatus() == 2) {
            helper.setBackgroundRes(R.id.status, R.drawable.shape_card_btn2);
            helper.setText(R.id.status, "已使用");
        } else if (item.getStatus() == 3) {
            helper.setBackgroundRes(R.id.status, R.drawable.shape_card_btn2);
            helper.setText(R.id.status, "已过期");
        }
    }
}
