/*
 * Binds one row of the friendship request history list from an IntimateBean. It reads the owning
 * fragment's index, so the same adapter shows either the received or the sent list. The index
 * decides the prefix of the description text and which action buttons appear while a request is
 * pending. The avatar and name come from user, falling back to ship_user.
 */
package com.valvavia.sly.android.fragment.mine

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.IntimateBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.view.widget.Avatar

class IntimateHistoryAdapter(fragment: IntimateHistoryListFragment) : StBaseAdapter<IntimateBean, BaseViewHolder>(R.layout.item_view_intimate_history, null) {

    private val fragment = fragment

    override fun convert(holder: BaseViewHolder, item: IntimateBean) {
        // Each field falls back separately, so a user whose avatar is null still yields
        // ship_user's avatar.
        holder.getViewOrNull<Avatar>(R.id.avatar)?.let {
            GlideImageLoader.getInstance().load(
                it.context,
                item.user?.avatar ?: item.ship_user?.avatar,
                it.getView<ImageView>(256) as ImageView,
                R.drawable.place_holder_avatar
            )
        }

        holder.getViewOrNull<TextView>(R.id.user_name)?.let {
            it.text = item.user?.display_name ?: item.ship_user?.display_name
        }

        holder.getViewOrNull<TextView>(R.id.intimate_des)?.let {
            // Index 0 picks the first prefix and any other index picks the second, and shipName is
            // appended to either.
            it.text = (if (fragment.index == 0)
                "Ta想成为你的"
            else
                "你想成为Ta的") + item.shipName
        }

        holder.getViewOrNull<TextView>(R.id.intimate_date)?.let {
            // The date is hidden when expires_at is null or empty.
            it.isVisible = !TextUtils.isEmpty(item.expires_at)
            it.text = "${item.expires_at} 到期"
        }

        val btnReject = holder.getViewOrNull<TextView>(R.id.intimate_reject)
        val btnAgree = holder.getViewOrNull<TextView>(R.id.intimate_agree)
        val btnCancel = holder.getViewOrNull<TextView>(R.id.intimate_cancel)
        val tvStatus = holder.getViewOrNull<TextView>(R.id.intimate_status)

        val type = fragment.index
        val status = item.status

        // Status 0 means pending. On the received list (index 0) the reject and agree buttons
        // show, and on any other list only cancel shows.
        if (status == 0) {
            tvStatus?.isVisible = false
            btnReject?.isVisible = type == 0
            btnAgree?.isVisible = type == 0
            btnCancel?.isVisible = type != 0

        } else {
            tvStatus?.isVisible = true
            // Status 1 and status 2 each get their own label, and every other value, for example 5
            // or -1, gets the third label.
            tvStatus?.text = when(status) {
                1 -> "已同意"
                2 -> "已拒绝"
                else -> "已失效"
            }

            // All three buttons are hidden explicitly because a recycled holder may still show the
            // buttons of an earlier pending row.
            btnReject?.isVisible = false
            btnAgree?.isVisible = false
            btnCancel?.isVisible = false
        }

    }
}
