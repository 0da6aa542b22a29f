/*
 * Binds NodeBean items into selectable rows that show a name and a status chosen by item.status.
 * Status 1 uses darker text and the available icon. It then shows either the ping delay or a
 * progress bar with connecting text. Status 2 greys the text and shows the unavailable icon with
 * maintenance text.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.NodeBean

class SelectNodeAdapter(
    layoutResId: Int,
    data: MutableList<NodeBean>,
    val type: Int = 0,
) : BaseQuickAdapter<NodeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: NodeBean) {
        val mainLayout = holder.getView<LinearLayout>(R.id.ll_select_node_main)
        val areaName = holder.getView<TextView>(R.id.tv_area_name)
        val statusIcon = holder.getView<ImageView>(R.id.iv_status)
        val statusText = holder.getView<TextView>(R.id.tv_status)
        val pbPinging = holder.getView<ProgressBar>(R.id.pb_pinging)
        // Selection is drawn only through the root's selected state, so a change to bCheck appears
        // only after the row is rebound.
        mainLayout.isSelected = item.bCheck
        areaName.text = item.name
        // Statuses other than 1 and 2 set nothing below, so a recycled row keeps the colours, icon
        // and text of the item it showed before.
        if (item.status == 1) {
            areaName.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.color_333333)
            )
            statusText.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.color_666666)
            )
            statusIcon.setImageResource(R.mipmap.select_node_available)
            // A pingDelay of 0 or less counts as not yet measured: 35 shows the 35 ms text with
            // the icon, while 0 hides the icon and shows the progress bar.
            if (item.pingDelay > 0) {
                statusText.text = "延迟${item.pingDelay}ms"
                statusIcon.visibility = View.VISIBLE
                pbPinging.visibility = View.GONE
            } else {
                statusText.text = "连接中"
                statusIcon.visibility = View.GONE
                pbPinging.visibility = View.VISIBLE
            }
        } else if (item.status == 2) {
            areaName.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.color_999999)
            )
            statusText.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.color_999999)
            )
            statusIcon.setImageResource(R.mipmap.select_node_unavailable)
            statusText.text = "维护中"
            statusIcon.visibility = View.VISIBLE
            pbPinging.visibility = View.GONE
        }
    }
}
