/*
 * Fills the title view of each row from a category record.
 */
package com.valvavia.iyoucloud.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.CateListBean;

public class IntegralRecordsAdapter extends BaseQuickAdapter<CateListBean.DataBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, CateListBean.DataBean item) {
        helper.setText(R.id.title,item.getTitle()+"   "+item.getTitle());
    }

    /**
     * The constructor is protected, so instances come only from subclasses or from code in this
     * package.
     */
    protected IntegralRecordsAdapter() {
        super(0);
    }
}
