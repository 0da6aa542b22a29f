/*
 * Binds booster node entries to list rows, showing each node's name, load state and ping, and
 * highlighting one selected row. The selected index is a plain field set by the caller, and
 * convert reads it each time a row is bound.
 */
package com.valvavia.sly.android

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.bean.GameBoosterBean

class AccNodeAdapter(layoutResId: Int,data: List<GameBoosterBean>?, selectPosition : Int = -1): BaseQuickAdapter<GameBoosterBean, BaseViewHolder>(layoutResId,data)  {
    // 已选中的节点位置
    var selectedPosition:Int = selectPosition
    override fun convert(holder: BaseViewHolder, item: GameBoosterBean) {
        // 是否选中
        if (holder.layoutPosition == selectedPosition){
            holder.itemView.isSelected = true
            holder.setVisible(R.id.item_selected_img,true)
        }else{
            holder.itemView.isSelected = false
            holder.setVisible(R.id.item_selected_img,false)
        }

        holder.setText(R.id.node_name_tv,item.nodeName)
        // 节点状态
        when(item.nloadtype) {
            1 -> {//空闲
                holder.setText(R.id.node_type_tv, "空闲")
            }
            2 -> {//正常
                holder.setText(R.id.node_type_tv, "正常")
            }
            3 -> {//繁忙
                holder.setText(R.id.node_type_tv, "繁忙")
            }
            4 -> {//爆满
                holder.setText(R.id.node_type_tv, "爆满")
            }
            else -> {
                holder.setText(R.id.node_type_tv, "未知")
            }
        }
        // 节点延迟
        if (item.nPinglag<=30){
            holder.setImageResource(R.id.node_delay_img, R.drawable.ic_delay_green_zs)
            holder.setTextColorRes(R.id.node_delay_tv,R.color.node_delay_low_color)
        }else if (item.nPinglag<=80){
            holder.setImageResource(R.id.node_delay_img, R.drawable.ic_delay_yellow_zs)
            holder.setTextColorRes(R.id.node_delay_tv,R.color.node_delay_middle_color)
        }else{
            holder.setImageResource(R.id.node_delay_img, R.drawable.ic_delay_yellow_zs)
            holder.setTextColorRes(R.id.node_delay_tv,R.color.node_delay_high_color)
        }
        holder.setText(R.id.node_delay_tv,item.nPinglag.toString()+"ms")

    }
}
