/*
 * Binds hot games to tiles whose image height is one fifth of the display height. Each bind
 * resizes the image view, loads the cover, and sets the name and free badge. It then maps the
 * platform id to an icon through setPlatformIcon, in the same way as the left-hand recommend
 * adapter but with a different height ratio.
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

public class RecommendAdapter_right extends BaseQuickAdapter<Home.HotGamesEntity, BaseViewHolder> {

    public RecommendAdapter_right(int layoutResId, @Nullable List<Home.HotGamesEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Home.HotGamesEntity item) {
        ImageView imgv = helper.getView(R.id.item_image);
        ((Activity) imgv.getContext()).getWindowManager().getDefaultDisplay().getWidth();
        // The context is cast to Activity to reach the window manager, so the adapter must sit in
        // a view hosted by an Activity, or the cast throws ClassCastException.
        int height = ((Activity) imgv.getContext()).getWindowManager().getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams params = imgv.getLayoutParams();
        // Multiplying first matters because 2 / 10 alone is 0 in integer math. For example, a
        // display 1080 pixels high gives 1080 * 2 / 10 = 2160 / 10 = 216 pixels.
        params.height = height * 2 / 10;
        imgv.setLayoutParams(params);
        ImageLoader.getInstance().displayImage(mContext, item.getImage(), imgv);
        helper.setText(R.id.item_text, item.getName());
        if (item.isFree()) {
            helper.setGone(R.id.free_imgv, true);
        } else {
            helper.setGone(R.id.free_imgv, false);
        }

        // Ids 1–6 and 8 select a platform drawable, and 0 and 7 hide the icon. An id outside 0–8
        // matches no case and leaves the call out.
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
        // Resource ids are positive, so -1 cannot match a real drawable. When a drawable is given,
        // the image is set and then the view is made visible.
        if (drawId == -1) {
            helper.setGone(R.id.game_platform, false);
        } else {
            helper.setImageResource(R.id.game_platform, drawId);
            helper.setGone(R.id.game_platform, true);
        }
    }
}
