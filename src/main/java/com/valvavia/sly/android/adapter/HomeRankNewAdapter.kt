/*
 * Binds a horizontal list in which each item is a group of games, shown as a nested vertical
 * RecyclerView with its own RankItemAdapter. On each bind the outer adapter sets padding by
 * position and builds a new inner adapter from a copy of the group. It also wires the inner item
 * click to open the game detail screen and report the click.
 */
package com.valvavia.sly.android.adapter

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.activity.GameDetailActivity
import com.valvavia.sly.android.bean.RecommendBean.GamesBean
import com.valvavia.sly.android.util.AppUtil as UserManager

/**
 * 首页 排行 Adapter
 */
class HomeRankNewAdapter(
    layoutResId: Int,
    data: MutableList<MutableList<GamesBean>>?,
    private val activity: Activity?,
    private val type: String?,
) :
    BaseQuickAdapter<MutableList<GamesBean>, BaseViewHolder>(layoutResId, data
    ) {
    override fun convert(holder: BaseViewHolder, dataBean: MutableList<GamesBean>) {
        // The 0 branch is checked first. So when there is only one item, it gets the start padding
        // and the inner spacing, not the end padding.
        when (holder.layoutPosition) {
            0 -> {
                holder.itemView.setPadding(context.resources.getDimensionPixelOffset(R.dimen.margin_start), 0, context.resources.getDimensionPixelOffset(R.dimen.margin_space), 0)
            }
            itemCount - 1 -> {
                holder.itemView.setPadding(context.resources.getDimensionPixelOffset(R.dimen.margin_space), 0, context.resources.getDimensionPixelOffset(R.dimen.margin_end), 0)
            }
            else -> {
                holder.itemView.setPadding(context.resources.getDimensionPixelOffset(R.dimen.margin_space), 0, context.resources.getDimensionPixelOffset(R.dimen.margin_space), 0)
            }
        }
        with(holder.getView<RecyclerView>(R.id.item_rv)) {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            // A new inner adapter is built on every bind. toMutableList gives it its own list, so
            // the inner adapter does not share the outer list object.
            val adapter = RankItemAdapter(R.layout.rank_item_item_view, dataBean.toMutableList(), holder.layoutPosition)
            // The clicked game is looked up by index in the inner adapter's data. Navigation runs
            // only when activity is non-null, and reporting runs only when type is non-null; each
            // runs on its own.
            adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
                activity?.let {
                    GameDetailActivity.start(it, (baseQuickAdapter as RankItemAdapter).data[i].id)
                }
                type?.let {
                    UserManager.reportClick(activity, it, (baseQuickAdapter as RankItemAdapter).data[i].id.toString())
                }
            }
            this.adapter = adapter
        }
    }
}
