/*
 * Binds guide entries with one of two row layouts chosen by item.type. Type 1 rows write the title
 * into group_name, and every other type writes it into normal_name.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameGuideBean

/**
 * 游戏介绍列表，类型一适配器
 * @param data List<GameGuideBean>?
 */
class GameGuideAdapter(data: MutableList<GameGuideBean>?) :
    BaseMultiItemQuickAdapter<GameGuideBean, BaseViewHolder>(data) {
    override fun convert(holder: BaseViewHolder, item: GameGuideBean) {
        when (item.type) {
            1 -> {
                holder.setText(R.id.group_name, item.title)
            }

            else -> {
                holder.setText(R.id.normal_name, item.title)
            }
        }
    }

    init {
        // These type codes must match item.type values in the data. convert only branches on 1, so
        // type 2 rows take the normal_name path.
        addItemType(1, R.layout.item_game_guide_01)
        addItemType(2, R.layout.item_game_guide_02)
    }
}
