/*
 * Lists CateListBean.DataBean entries by title alone, setting each one into item_text of the row
 * layout given to the constructor.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.CateListBean;

import java.util.List;

public class QuestionDetailAdapter extends BaseQuickAdapter<CateListBean.DataBean, BaseViewHolder> {
    public QuestionDetailAdapter(int layoutResId, @Nullable List<CateListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CateListBean.DataBean item) {
        convertQuestionDetail(helper, item);
    }

    /**
     * Called through convert for every bound row. A null title leaves the row blank, as TextView
     * shows null text as empty.
     */
    protected void convertQuestionDetail(BaseViewHolder helper, CateListBean.DataBean item) {
        helper.setText(R.id.item_text, item.getTitle());
    }
}
