/*
 * Binds game entries to recommend-style tiles. Each tile loads the cover image and shows the name
 * and free badge. The numeric platform id is then mapped to a platform icon through
 * setPlatformIcon, which either sets and shows the icon or hides it.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.GameBean;

import java.util.List;

import unnamed.ImageLoader;

public class GameRightAdapter extends BaseQuickAdapter<GameBean.DataEntity, BaseViewHolder> {

    public GameRightAdapter(List<GameBean.DataEntity> data) {
        super(R.layout.item_recommend_view, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameBean.DataEntity item) {

        ImageView imgv = helper.getView(R.id.item_image);
        ImageLoader.getInstance().displayImage(mContext, item.getImage(), imgv);
        helper.setText(R.id.item_text, item.getName());
        if (item.isFree()) {
            helper.setGone(R.id.free_imgv, true);
        } else {
            helper.setGone(R.id.free_imgv, false);
        }

        // Ids 1–6 and 8 pick a platform drawable, and 0 and 7 hide the icon. An id outside 0–8
        // matches no case, so setPlatformIcon is not called for it.
        switch (item.getPlatform_id()) {
            case 0:
                setPlatformIcon(helper, -1);
                break;
            case 1:
                setPlatformIcon(helper, R.drawable.steam);
                break;
            case 2:
                setPlatformIcon(helper, R.drawable.uplay);
                break;
            case 3:
                setPlatformIcon(helper, R.drawable.wegame);
                break;
            case 4:
                setPlatformIcon(helper, R.drawable.origin);
                break;
            case 5:
                setPlatformIcon(helper, R.drawable.battlenet);
                break;
            case 6:
                setPlatformIcon(helper, R.drawable.epic);
                break;
            case 7:
                setPlatformIcon(helper, -1);
                break;
            case 8:
                setPlatformIcon(helper, R.drawable.moblie);
                break;
        }
    }

    // -1 hides the platform icon
    public final void setPlatformIcon(BaseViewHolder helper, @DrawableRes int drawId) {
        // Android resource ids are positive, so -1 cannot clash with a real drawable. setGone with
        // false removes the icon from the layout, so its space collapses instead of staying blank.
        if (drawId == -1) {
            helper.setGone(R.id.game_platform, false);
        } else {
            helper.setImageResource(R.id.game_platform, drawId);
            helper.setGone(R.id.game_platform, true);
        }
    }
}
