/*
 * Shows a list of plain tip strings, writing each one into the tip view of the given row layout.
 */
package com.valvavia.iyoucloud.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavia.iyoucloud.R;

import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TipsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        convertTip(helper, item);
    }

    /**
     * The string is used unchanged, so any formatting must already be in the list data.
     */
    protected void convertTip(BaseViewHolder helper, String item) {
        helper.setText(R.id.tip, item);
    }
}
