/*
 * Binds redeemable goods to rows: it loads each item's image along with an error drawable and
 * shows the item's title and point cost.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.GoodsBean;

import java.util.List;

import unnamed.ImageLoader;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean.DataEntity, BaseViewHolder> {


    public GoodsAdapter(int layoutResId, @Nullable List<GoodsBean.DataEntity> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, GoodsBean.DataEntity item) {
        ImageView imgv = helper.getView(R.id.item_image);
        ImageLoader.getInstance().loadImage(mContext,item.getImage(), R.drawable.icon_error,imgv);;
        helper.setText(R.id.item_integral_name, item.getTitle());
        if(item.getType()==1){
            // The point value is joined with a fixed suffix; e.g. 500 gives "500积分".
            helper.setText(R.id.item_integral_num, item.getPoint() + "积分");
        }else {
            helper.setText(R.id.item_integral_num, item.getPoint() + "积分");
        }
    }
}
