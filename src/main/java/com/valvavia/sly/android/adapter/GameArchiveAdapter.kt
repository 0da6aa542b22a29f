/*
 * Binds each ArchiveBean row of a game-save list: the file name, a colored label for the backup
 * type, a highlight that follows lastPosition, and a disabled row with a share marker once the
 * save is shared.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.ArchiveBean

/**
 * 游戏存档 适配器
 */
class GameArchiveAdapter(
    layoutResId: Int,
    data: MutableList<ArchiveBean>,
) : BaseQuickAdapter<ArchiveBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Holds the layout position of the highlighted row; -1 matches no row, so nothing is selected
     * until a caller sets it and refreshes.
     */
    var lastPosition :Int = -1 //当前选中的条目position

    override fun convert(holder: BaseViewHolder, item: ArchiveBean) {
        holder.setText(R.id.time_tv, item.fileName)
        holder.itemView.isSelected = holder.layoutPosition == lastPosition

        when (item.type) {
            1 -> {
                holder.setText(R.id.type_tv,"自动")
                //备份类型：1=自动备份 2=手动备份 3=临时备份
                holder.setTextColorRes(R.id.type_tv, R.color.archive_auto_color)
            }
            2 -> {
                holder.setText(R.id.type_tv,"手动")
                //备份类型：1=自动备份 2=手动备份 3=临时备份
                holder.setTextColorRes(R.id.type_tv, R.color.archive_manual_color)
            }
            3 -> {
                holder.setText(R.id.type_tv,"临时")
                //备份类型：1=自动备份 2=手动备份 3=临时备份
                holder.setTextColorRes(R.id.type_tv, R.color.archive_temp_color)
            }
        }

        //是否已分享：1=是
        if (item.share == 1){
            // Shared saves disable the row and show item_share (setGone false means visible); the
            // else branch re-enables recycled rows.
            holder.itemView.isEnabled = false
            holder.setGone(R.id.item_share,false)
        }else{
            holder.itemView.isEnabled = true
            holder.setGone(R.id.item_share,true)
        }

    }
}
