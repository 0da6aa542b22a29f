/*
 * Shows PartyGameLevelBean names on the item_select_game_level layout and colours each row from a
 * repeating set of three drawables.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.game.PartyGameLevelBean

class SelectGameLevelAdapter :
    BaseQuickAdapter<PartyGameLevelBean, BaseViewHolder>(R.layout.item_select_game_level) {

    val levelBackgrounds: Array<Int> = arrayOf(
        R.drawable.shape_level_color_1,
        R.drawable.shape_level_color_2,
        R.drawable.shape_level_color_3,
    )

    override fun convert(holder: BaseViewHolder, item: PartyGameLevelBean) {
        holder.setText(R.id.tv_game_level, item.name)
        val position = holder.bindingAdapterPosition
        // The index wraps by array size, so positions 0, 1, 2, 3 get drawables 1, 2, 3, 1; the
        // colour follows position, not the item.
        holder.itemView.setBackgroundResource(levelBackgrounds[position % levelBackgrounds.size])
    }

}
