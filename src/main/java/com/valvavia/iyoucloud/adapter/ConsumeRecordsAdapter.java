/*
 * Renders each consumption record as a striped row with a fixed type badge, the record's type
 * name, its start–end time span and the coin amount.
 */
package com.valvavia.iyoucloud.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.ConsumRecordBean;

import java.util.List;

public class ConsumeRecordsAdapter extends BaseQuickAdapter<ConsumRecordBean.DataBean, BaseViewHolder> {


    public ConsumeRecordsAdapter(int layoutResId, @Nullable List<ConsumRecordBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, ConsumRecordBean.DataBean item) {
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#313d56"));

        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#253049"));
        }
        // Every row gets the same badge text and blue oval, whatever the item holds.
        helper.setText(R.id.item_type, "消");
        helper.setBackgroundRes(R.id.item_type, R.drawable.shape_oval_blue);
        helper.setText(R.id.item_name, item.getTypeName());
        helper.setText(R.id.item_time, String.format("%s - %s", item.getStartAt(), item.getEndAt()));
        // A zero amount is shown without a sign and any other amount with a leading minus; e.g. 0
        // gives "0爱游币" and 5 gives "-5爱游币".
        if(item.getPlayCoin()==0){
            helper.setText(R.id.item_affect, String.format("%s爱游币", item.getPlayCoin()));
        }else {
            helper.setText(R.id.item_affect, String.format("-%s爱游币", item.getPlayCoin()));
        }
    }
}
