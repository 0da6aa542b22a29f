/*
 * Binds gift red-packet rows; each row shows a price, a total gift count and a horizontal nested
 * list of its child goods. The row whose position equals lastPosition is marked selected and its
 * view is kept in currentView. Moving the selection therefore means changing lastPosition and
 * rebinding.
 */
package com.valvavia.sly.android.adapter.room

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.GrpGoodsAdapter
import com.valvavia.sly.android.bean.GoodsDetailBean

class GiftRedPacketAdapter(layoutResId: Int, data: MutableList<GoodsDetailBean>?) :
    BaseQuickAdapter<GoodsDetailBean, BaseViewHolder>(layoutResId, data) {
    
    /**
     * Starts at 0, so the first row is selected before any change.
     */
    var lastPosition = 0
    var currentView: View? = null

    override fun convert(holder: BaseViewHolder, item: GoodsDetailBean) {
        if (holder.layoutPosition == lastPosition) {
            holder.itemView.isSelected = true
            currentView = holder.itemView
        } else {
            holder.itemView.isSelected = false
        }

        holder.setText(R.id.item_money, item.retail_price)

        holder.setText(
            R.id.item_name, StringBuilder()
                .append(item.children?.sumOf { it.goods_num })
                .append("个礼物").toString()
        )
        val rv = holder.getView<RecyclerView>(R.id.item_rv)
        rv.setHasFixedSize(true)
        rv.itemAnimator = null
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)

        val adapter = GrpGoodsAdapter(R.layout.item_grp_item_view, item.children?.toMutableList())
        // Taps on a child item are forwarded to the row's own click, so they act like tapping the
        // packet itself.
        adapter.setOnItemClickListener { _, _, _ ->
            holder.itemView.callOnClick()
        }
        rv.adapter = adapter
    }

}
