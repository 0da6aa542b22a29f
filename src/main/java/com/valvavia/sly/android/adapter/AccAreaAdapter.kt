/*
 * Binds each area row with its areaName and marks only the row at layout position selectPosition
 * as selected, with item_img shown.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameBoosterBean

class AccAreaAdapter(
    layoutResId: Int,
    data: MutableList<GameBoosterBean>?,
    var selectPosition:Int = 0
) : BaseQuickAdapter<GameBoosterBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: GameBoosterBean) {
        // Both branches set the state because recycled rows keep old values; a new selectPosition
        // shows only once rows are bound again.
        if (holder.layoutPosition == selectPosition){
            holder.itemView.isSelected = true
            holder.setVisible(R.id.item_img,true)
        }else{
            holder.itemView.isSelected = false
            holder.setVisible(R.id.item_img,false)
        }

        holder.setText(R.id.item_name,item.areaName)

    }
}
