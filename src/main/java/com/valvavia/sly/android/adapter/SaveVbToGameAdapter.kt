/*
 * Lists game categories by name and marks the row at lastPosition as selected.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.Category

class SaveVbToGameAdapter(layoutResId: Int, data: MutableList<Category>?) :
    BaseQuickAdapter<Category, BaseViewHolder>(layoutResId, data) {

    /**
     * -1 matches no row, so nothing is selected until a caller sets it and the rows are bound
     * again.
     */
    var lastPosition = -1

    override fun convert(holder: BaseViewHolder, item: Category) {
        holder.itemView.isSelected = holder.layoutPosition == lastPosition
        holder.setText(R.id.item_name, item.name)
    }

}
