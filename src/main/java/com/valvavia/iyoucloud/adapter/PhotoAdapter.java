/*
 * Shows a list of image address strings, one per row, by handing each string and the row's
 * item_image view to ImageLoader.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;

import java.util.List;

import unnamed.ImageLoader;

public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        convertPhoto(helper, item);
    }

    /**
     * The item string is passed on as is, so an empty or null entry goes to ImageLoader unchanged.
     */
    protected void convertPhoto(BaseViewHolder helper, String item) {
        ImageView iv = (ImageView) helper.getView(R.id.item_image);
        ImageLoader.getInstance().loadImage(mContext, item, iv);
    }
}
