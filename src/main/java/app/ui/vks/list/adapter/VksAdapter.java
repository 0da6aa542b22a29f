package app.ui.vks.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvavia.internetbar.sdk.R;
import com.valvavia.internetbar.sdk.bean.VksBean;

import java.util.List;

/**
 * The rows of the virtual key scheme list: each scheme's name, with delete (icon), use and edit.
 */
public class VksAdapter extends BaseQuickAdapter<VksBean, BaseViewHolder> {
    public VksAdapter(int layoutResId, List<VksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VksBean item) {
        holder.setText(R.id.vks_name, item.getName());
    }
}
