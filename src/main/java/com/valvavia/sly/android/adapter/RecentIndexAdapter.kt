/*
 * Binds recently played games. It sets the cover and name, then a flag icon and a
 * not_support_device_tv label chosen from status and favorite, then a member badge from
 * member_type. Each view is set in every branch, so recycled rows carry nothing over.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecentPlayBean
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

class RecentIndexAdapter(layoutResId: Int, data: MutableList<RecentPlayBean.DataBean>?) :
    BaseQuickAdapter<RecentPlayBean.DataBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RecentPlayBean.DataBean) {
        ImageLoader.instance.loadImage(
            context,
            dataBean.image,
            baseViewHolder.getView(R.id.recent_bg_img)
        )
        baseViewHolder.setText(R.id.recent_name, dataBean.name)
        // Status 2 takes precedence over favorite: it shows the down icon and hides the label,
        // even for a favorite game.
        if (dataBean.status == 2) {
            baseViewHolder.getView<ImageView>(R.id.recent_flag).visibility = View.VISIBLE
            baseViewHolder.getView<ImageView>(R.id.recent_flag).setImageResource(R.mipmap.index_recent_play_down)
            baseViewHolder.getView<TextView>(R.id.not_support_device_tv).visibility = View.GONE
        } else {
            // For any other status, the flag shows the like icon only when favorite is true and is
            // hidden otherwise.
            if (dataBean.favorite) {
                baseViewHolder.getView<ImageView>(R.id.recent_flag).visibility = View.VISIBLE
                baseViewHolder.getView<ImageView>(R.id.recent_flag).setImageResource(R.mipmap.index_recent_play_like)
            } else {
                baseViewHolder.getView<ImageView>(R.id.recent_flag).visibility = View.GONE
            }
            // Only status 10 shows the label. For example, status 10 with favorite true shows both
            // the like icon and the label.
            if (dataBean.status == 10) {
                baseViewHolder.getView<TextView>(R.id.not_support_device_tv).visibility = View.VISIBLE
            } else {
                baseViewHolder.getView<TextView>(R.id.not_support_device_tv).visibility = View.GONE
            }
        }
        baseViewHolder.getView<ImageView>(com.valvavia.iyoucloud.R.id.member_type_icon)?.let {
            // "vip" and "hvip"/"vvip" pick two different badges, and any other value, null
            // included, hides the icon.
            when (dataBean.member_type) {
                "vip" -> {
                    it.isVisible = true
                    it.setImageResource(R.drawable.icon_vip_54)
                }
                "hvip", "vvip" -> {
                    it.isVisible = true
                    it.setImageResource(R.drawable.icon_vvip_54)
                }
                else -> {
                    it.isVisible = false
                }
            }
        }


    }

}
