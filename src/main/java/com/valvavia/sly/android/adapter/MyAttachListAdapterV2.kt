/*
 * Binds an attachment item's name into a text view whose selected state follows the item.
 */
package com.valvavia.sly.android.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.AttachItemBean

class MyAttachListAdapterV2(layoutResId: Int, data: MutableList<AttachItemBean>) :
    BaseQuickAdapter<AttachItemBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: AttachItemBean) {
        holder.getView<TextView>(R.id.item_tv).apply {
            text = item.name
            // Only true selects the view. The flag is set again on every bind, so a reused row
            // does not keep an earlier selection.
            isSelected = item.isSelected == true
        }
    }

}
