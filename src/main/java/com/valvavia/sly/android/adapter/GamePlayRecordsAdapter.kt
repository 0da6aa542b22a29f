package com.valvavia.sly.android.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.PlayRecordBean

/**
 * The user's game play records: game, start time, minutes played, record number and cost; free
 * plays carry the free mark.
 */
class GamePlayRecordsAdapter(layoutResId: Int, data: List<PlayRecordBean.DataBean>?) :
    BaseQuickAdapter<PlayRecordBean.DataBean, BaseViewHolder>(layoutResId, data?.toMutableList()), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PlayRecordBean.DataBean) {
        holder.setText(R.id.item_value_01, item.game_name)
        holder.setText(R.id.item_value_02, item.start_at)
        holder.setText(R.id.item_value_03, "${item.play_time / 60}分钟")
        holder.setText(R.id.item_value_04, item.consume_no)
        holder.setText(R.id.item_game_cost, item.cost_txt)
        holder.getView<View>(R.id.item_free_icon).visibility = if (item.is_free) View.VISIBLE else View.GONE
    }
}
