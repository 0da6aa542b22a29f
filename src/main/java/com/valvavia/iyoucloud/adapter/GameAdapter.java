/*
 * Binds each GameList to a row: the icon URL goes to ImageLoader with the item_image view, and
 * name, label and introduction fill three text views.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.GameList;

import java.util.List;

import unnamed.ImageLoader;

public class GameAdapter extends BaseQuickAdapter<GameList, BaseViewHolder> {
    public GameAdapter(int layoutResId, @Nullable List<GameList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameList item) {
        convertGame(helper, item);
    }

    protected void convertGame(BaseViewHolder helper, GameList item) {
        // getView returns the holder's view for this id. The cast assumes item_image is an
        // ImageView in the layout passed to the constructor; otherwise a ClassCastException is
        // thrown.
        ImageView iv = (ImageView) helper.getView(R.id.item_image);
        ImageLoader.getInstance().loadImage(mContext, item.getIconUrl(), iv);
        helper.setText(R.id.item_name, item.getName());
        helper.setText(R.id.item_label, item.getLabel());
        helper.setText(R.id.item_info, item.getIntroduction());
    }
}
