/*
 * Shows each category's title in a list row and paints rows in two alternating background colours,
 * chosen by the row's adapter position.
 */
package com.valvavia.iyoucloud.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.CateListBean;

import java.util.List;

public class CateListAdapter extends BaseQuickAdapter<CateListBean.DataBean, BaseViewHolder> {


    public CateListAdapter(int layoutResId, @Nullable List<CateListBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, CateListBean.DataBean item) {
        // Even positions (0, 2, 4…) take the first colour and odd positions take the second. The
        // colour is set on every bind, so a recycled row picks up the stripe for its new position.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#313d56"));

        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#253049"));
        }
        helper.setText(R.id.title, item.getTitle());
    }
}
