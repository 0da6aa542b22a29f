/*
 * Binds hot games to tiles whose image height is scaled to the screen. Each bind resizes the image
 * view, loads the cover, and sets the name and free badge. It then maps the platform id to an icon
 * through setPlatformIcon, which sets and shows the drawable or hides the view.
 */
package com.valvavia.iyoucloud.adapter;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.Home;

import java.util.List;

import unnamed.ImageLoader;

public class RecommendAdapter_left extends BaseQuickAdapter<Home.HotGamesEntity, BaseViewHolder> {


    public RecommendAdapter_left(int layoutResId, @Nullable List<Home.HotGamesEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Home.HotGamesEntity item) {
        ImageView imgv = helper.getView(R.id.item_image);
        // The view's context is cast to Activity to reach the window manager, so this adapter must
        // be used in a view hosted by an Activity, or the cast throws ClassCastException.
        int height = ((Activity) imgv.getContext()).getWindowManager().getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams params = imgv.getLayoutParams();
        // The product is formed before dividing, because 7 / 22 alone is 0 in integer math. For
        // example, a display 1080 pixels high gives 1080 * 7 / 22 = 7560 / 22 = 343 pixels after
        // truncation.
        params.height = height * 7 / 22;
        imgv.setLayoutParams(params);
        ImageLoader.getInstance().displayImage(mContext, item.getImage(), imgv);
        helper.setText(R.id.item_text, item.getName());
        if (item.isFree()) {
            helper.setGone(R.id.free_imgv, true);
        } else {
            helper.setGone(R.id.free_imgv, false);
        }

        // Ids 1–6 and 8 select a drawable, 0 and 7 hide the icon, and any other id calls nothing.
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
        // Resource ids are positive, so -1 never collides with a real drawable. setGone with false
        // collapses the icon's space.
        if (drawId == -1) {
            helper.setGone(R.id.game_platform, false);
        } else {
            helper.setImageResource(R.id.game_platform, drawId);
            helper.setGone(R.id.game_platform, true);
        }
    }
}
