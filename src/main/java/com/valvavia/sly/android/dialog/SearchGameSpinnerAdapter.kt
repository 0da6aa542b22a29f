/*
 * Binds each game search result to a row by writing its name into the item_name text view of the
 * given layout; the data list may be null.
 */
package com.valvavia.sly.android.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameLibraryBean.DataBean

class SearchGameSpinnerAdapter(layoutResId: Int, data: MutableList<DataBean>?) :
    BaseQuickAdapter<DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: DataBean) {
        holder.setText(R.id.item_name, item.name)
    }
}
