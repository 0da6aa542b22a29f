/*
 * Binds winner records into rows striped by position. Each row shows a sentence built from the
 * winner's name and award, and the record's creation time is split into a time line and a date
 * line.
 */
package com.valvavia.iyoucloud.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.WinnerBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WinnerRecordsAdapter extends BaseQuickAdapter<WinnerBean.DataEntity,BaseViewHolder> {

    public WinnerRecordsAdapter(int layoutResId, @Nullable List<WinnerBean.DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WinnerBean.DataEntity item) {
        // Even positions get one color and odd positions the other, so neighbouring rows
        // alternate. The color is set on every bind so a recycled row never keeps a stale stripe.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#313d56"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#253049"));
        }
        // Hides the image and time views and shows item_num, which then carries the hour and
        // minute part.
        helper.setGone(R.id.item_image, false);
        helper.setGone(R.id.item_time, false);
        helper.setGone(R.id.item_num, true);
        // A null name or award is joined in as the text "null".
        helper.setText(R.id.item_name,"用户"+item.getDisplay_name()+"抽中"+item.getAward_title());
        // The text must begin with date, hour and minute in this shape; parse reads from the start
        // and ignores trailing text such as seconds. On a ParseException the stack trace is
        // printed, and neither item_num nor item_year is set in this bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = sdf.parse(item.getCreated_at());
            helper.setText(R.id.item_num,(new SimpleDateFormat("HH:mm")).format(date));
            helper.setText(R.id.item_year,(new SimpleDateFormat("yyyy-MM-dd")).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
