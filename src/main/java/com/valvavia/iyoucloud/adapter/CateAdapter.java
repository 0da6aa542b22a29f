package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.CateBean;

import java.util.List;

/**
 * The help centre's entries: one row per category name.
 */
public class CateAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {

    public CateAdapter(int layoutResId, @Nullable List<CateBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CateBean item) {
        helper.setText(R.id.title, item.getName());
    }
}
