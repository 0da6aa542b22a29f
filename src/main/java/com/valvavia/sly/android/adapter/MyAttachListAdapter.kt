/*
 * Binds an attachment item's name and shows its red dot only when isShowRedDot is set.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.AttachItemBean

class MyAttachListAdapter(layoutResId: Int, data: MutableList<AttachItemBean>) :
    BaseQuickAdapter<AttachItemBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: AttachItemBean) {
        holder.setText(R.id.tv_text, item.name)
        // setGone takes a hide flag, so the inverted value hides the dot when the item has none.
        holder.setGone(R.id.red_dot, !item.isShowRedDot)
    }
}
