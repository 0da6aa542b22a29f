/*
 * Lists categories by name and marks the row whose id equals selectGameId as selected, so a
 * selector background can highlight it.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.Category

class SwitchGameAdapter(
    layoutResId: Int,
    data: MutableList<Category>?,
    private val selectGameId: Int
) : BaseQuickAdapter<Category, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Category) {
        // Exactly the rows matching selectGameId are selected. Every other row is set back to
        // unselected, which clears state left over from recycling.
        holder.itemView.isSelected = item.id == selectGameId
        holder.setText(R.id.item_name, item.name)
    }
}
