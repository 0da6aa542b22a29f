/*
 * Renders coin transaction records in striped rows. The tag text picks the badge colour, the type
 * text and the time fill the row, and the transaction type decides the sign on the amount.
 */
package com.valvavia.iyoucloud.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.RechargeRecordBean;

import java.util.List;

public class RechargeRecordsAdapter extends BaseQuickAdapter<RechargeRecordBean.DataBean, BaseViewHolder> {


    public RechargeRecordsAdapter(int layoutResId, @Nullable List<RechargeRecordBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, RechargeRecordBean.DataBean item) {
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#313d56"));

        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#253049"));
        }
        // TextUtils.equals accepts null, so a missing tag goes to the yellow branch instead of
        // throwing.
        if (TextUtils.equals(item.getAffectTagText(), "充")) {
            helper.setBackgroundRes(R.id.item_type, R.drawable.shape_oval_green);
        } else {
            helper.setBackgroundRes(R.id.item_type, R.drawable.shape_oval_yellow);
        }
        helper.setText(R.id.item_type, item.getAffectTagText());
        helper.setText(R.id.item_name, item.getAffectTypeText());
        helper.setText(R.id.item_time, item.getCreatedAt());
        // Type 1 adds a plus and type 2 a minus; e.g. an affect of 10 gives "+10爱游币" or "-10爱游币".
        // Other types set no amount text in this call.
        if(item.getTransType()==1){
            helper.setText(R.id.item_affect, String.format("+%s爱游币", item.getAffect()));
        }else if(item.getTransType()==2){
            helper.setText(R.id.item_affect, String.format("-%s爱游币", item.getAffect()));
        }

    }
}
