/*
 * Fills one order-record row with the order number behind a fixed label prefix, the creation time,
 * the comment and the total paid. Three more pieces appear only on conditions. The refund text
 * shows only for status 4, the detail arrow only when itemable is true, and the quantity only when
 * it is above one.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.UserOrderBean

class OrderRecordsAdapter(layoutResId: Int, data: MutableList<UserOrderBean.DataBean>?) :
    StBaseAdapter<UserOrderBean.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: UserOrderBean.DataBean) {
        holder.setText(R.id.tv_order_no, "订单编号：${item.order_no}")
        holder.setText(R.id.tv_time, item.created_at)

        if (item.status == 4) {
            holder.setGone(R.id.tv_refund, false)
            holder.setText(R.id.tv_refund, item.status_txt)
        } else {
            holder.setGone(R.id.tv_refund, true)
        }

        // getViewOrNull lets layouts that lack the arrow view bind without failing.
        holder.getViewOrNull<View>(R.id.iv_order_detail)?.visibility =
            if (item.itemable) View.VISIBLE else View.GONE

        holder.setText(R.id.item_value_01, item.comment)

        // A count of 3 renders "X3", and a single item hides the field entirely.
        if (item.goods_num > 1) {
            holder.setGone(R.id.item_value_02, false)
            holder.setText(R.id.item_value_02, "X${item.goods_num}")
        } else {
            holder.setGone(R.id.item_value_02, true)
        }

        holder.setText(R.id.item_value_03, item.total_paid)
    }
}
