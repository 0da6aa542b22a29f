/*
 * Shows similar games in the fixed item_recommend_view layout: each row loads the game image, sets
 * the name and toggles a free badge.
 */
package com.valvavia.iyoucloud.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.GameDetail;

import java.util.List;

import unnamed.ImageLoader;

public class GameDetailAdapter extends BaseQuickAdapter<GameDetail.SimilarEntity, BaseViewHolder> {

    public GameDetailAdapter(List<GameDetail.SimilarEntity> data) {
        super(R.layout.item_recommend_view, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameDetail.SimilarEntity item) {
        ImageView imgv = helper.getView(R.id.item_image);
        ImageLoader.getInstance().displayImage(mContext, item.getImage(), imgv);
        helper.setText(R.id.item_text, item.getName());
        // setGone with true makes the badge visible and with false removes it from the layout, so
        // only free games show it.
        if (item.isFree()) {
            helper.setGone(R.id.free_imgv, true);
        } else {
            helper.setGone(R.id.free_imgv, false);
        }
    }
}
