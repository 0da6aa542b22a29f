/*
 * Displays each image path or URL string from the list in its own row.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ImageLoader;

public class FeedbackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public FeedbackImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, String item) {
        // The row's root view is cast to ImageView, so the layout passed to the constructor must
        // have an ImageView as its root.
        ImageLoader.getInstance().displayImage(mContext,item,(ImageView) helper.itemView);
    }
}
