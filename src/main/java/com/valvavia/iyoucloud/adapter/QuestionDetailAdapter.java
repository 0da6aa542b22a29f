package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.SearchBean;

import java.util.List;

/**
 * Lists search results by title only, in item_text; the layout id comes from the caller.
 */
public class QuestionDetailAdapter extends BaseQuickAdapter<SearchBean.DataEntity, BaseViewHolder> {
    public QuestionDetailAdapter(int layoutResId, @Nullable List<SearchBean.DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchBean.DataEntity item) {
        convertQuestionDetail(helper, item);
    }

    protected void convertQuestionDetail(BaseViewHolder helper, SearchBean.DataEntity item) {
        helper.setText(R.id.item_text, item.getTitle());
    }
}
