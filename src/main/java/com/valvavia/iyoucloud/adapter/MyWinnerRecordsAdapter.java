/*
 * Lists award records in alternating-colour rows and shows each award's title and creation time.
 */
package com.valvavia.iyoucloud.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.WinnerBean;

import java.util.List;

public class MyWinnerRecordsAdapter extends BaseQuickAdapter<WinnerBean.DataEntity, BaseViewHolder> {


    public MyWinnerRecordsAdapter(int layoutResId, @Nullable List<WinnerBean.DataEntity> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, WinnerBean.DataEntity item) {
        // The parity of the adapter position picks the stripe: even rows take #313d56 and odd rows
        // take #253049.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#313d56"));

        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#253049"));
        }
        // The award title goes into the view with id item_num, and the creation time goes into
        // item_year.
        helper.setText(R.id.item_num, item.getAward_title());
        helper.setText(R.id.item_year, item.getCreated_at());
    }
}
