/*
 * Adapter for CateBean lists built on BaseQuickAdapter, which calls convert once for each row it
 * binds.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.CateBean;

import java.util.List;

/**
 * Shows each CateBean by its name alone, in item_text of the given layout.
 */
public class QuestionAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {
    public QuestionAdapter(int layoutResId, @Nullable List<CateBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CateBean item) {
        convertQuestion(helper, item);
    }

    /**
     * convert delegates here, so a subclass can override this method to change what a row shows
     * while keeping the dispatch.
     */
    protected void convertQuestion(BaseViewHolder helper, CateBean item) {
        helper.setText(R.id.item_text, item.getName());
    }
}
