/*
 * Binds Home.RecommendService items to rows: the image URL goes to ImageLoader together with the
 * item_image view, and the name and label fill item_text and label.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.Home;

import java.util.List;

import unnamed.ImageLoader;

public class RecommendAdapter extends BaseQuickAdapter<Home.RecommendService, BaseViewHolder> {
    public RecommendAdapter(int layoutResId, @Nullable List<Home.RecommendService> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Home.RecommendService item) {
        convertRecommend(helper, item);
    }

    /**
     * Reached through convert for each bound row. The cast requires item_image to be an ImageView
     * in the layout passed to the constructor.
     */
    protected void convertRecommend(BaseViewHolder helper, Home.RecommendService item) {
        ImageView iv = (ImageView) helper.getView(R.id.item_image);
        ImageLoader.getInstance().loadImage(mContext, item.getImageUrl(), iv);
        helper.setText(R.id.item_text, item.getName());
        helper.setText(R.id.label, item.getLabel());
    }
}
