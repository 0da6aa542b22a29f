/*
 * Renders each top-level guide entry as a titled group that holds its own nested list. convert
 * sets the title, then builds a vertical child list over item.childData using a
 * GameGuideItemAdapter. The constructor's click listener is handed to every child adapter, so taps
 * on child rows from all groups reach one shared handler.
 */
package com.valvavia.sly.android.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameGuideBean

/**
 * 游戏介绍列表，一级适配器
 * @param data List<GameGuideBean>?
 */
class GameGuideGroupAdapter(layoutResId: Int, data: MutableList<GameGuideBean>?, val itemClickListener: OnItemClickListener?): BaseQuickAdapter<GameGuideBean, BaseViewHolder>(layoutResId, data)  {

    override fun convert(holder: BaseViewHolder, item: GameGuideBean) {
        holder.setText(R.id.group_name, item.title)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        // A new layout manager and child adapter are created on every bind, so a recycled holder
        // shows the current item's children rather than the previous item's.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        val adapter = GameGuideItemAdapter(item.childData)
        adapter.setOnItemClickListener(itemClickListener)
        recyclerView.adapter = adapter
    }
}
