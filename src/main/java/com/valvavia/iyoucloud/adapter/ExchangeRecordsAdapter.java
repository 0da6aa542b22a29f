/*
 * Lists exchange orders: each row alternates its background colour, loads the ordered item's image
 * through the shared ImageLoader, and shows the item's title, the points spent and the creation
 * time.
 */
package com.valvavia.iyoucloud.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.ExchangeRecordBean;

import java.util.List;

import unnamed.ImageLoader;

public class ExchangeRecordsAdapter extends BaseQuickAdapter<ExchangeRecordBean.OrdersEntity, BaseViewHolder> {


    public ExchangeRecordsAdapter(int layoutResId, @Nullable List<ExchangeRecordBean.OrdersEntity> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, ExchangeRecordBean.OrdersEntity item) {
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#313d56"));

        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#253049"));
        }
        ImageView imgv = helper.getView(R.id.item_image);
        // Both the image URL and the title are read from the nested item object, so each order
        // must carry one.
        ImageLoader.getInstance().loadImage(mContext,item.getItem().getImage(), R.drawable.icon_error,imgv);
        helper.setText(R.id.item_name, item.getItem().getTitle());
        // The point value is joined into a fixed label; e.g. 300 becomes "积分换购：300积分".
        helper.setText(R.id.item_num, "积分换购：" + item.getPoint() + "积分");
        helper.setText(R.id.item_time, item.getCreated_at());
    }
}
