/*
 * Binds recently played games. Each bind sets the image and name, dims and disables games that
 * cannot be played, and picks which overlay explains why. It then sets the membership badge and
 * the edge margins, rewriting every property each time so recycled views stay consistent.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.PlayedRecentlyBean
import app.common.tools.util.DensityUtils as DensityUtil
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

/**
 * 首页-最近游戏Adapter
 */
class PlayedRecentlyAdapter(layoutResId: Int, data: MutableList<PlayedRecentlyBean>?) :
    BaseQuickAdapter<PlayedRecentlyBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: PlayedRecentlyBean) {
        ImageLoader.instance.loadImage(context, dataBean.image, baseViewHolder.getView(R.id.item_img))
        baseViewHolder.setText(R.id.item_name, dataBean.name)
        // Status 1 means playable: full opacity with both overlays hidden. Any other status dims
        // the image to 30%. Status 10 shows the device-not-supported text, and any other status
        // shows the status icon; for example, status 0 gives a dimmed image with the icon.
        if (dataBean.status == 1) {
            baseViewHolder.getView<RoundedImageView>(R.id.item_img).alpha = 1f
            baseViewHolder.getView<ImageView>(R.id.iv_status_available).visibility = View.GONE
            baseViewHolder.getView<TextView>(R.id.not_support_device_tv).visibility = View.GONE
        } else {
            baseViewHolder.getView<RoundedImageView>(R.id.item_img).alpha = 0.3f
            if (dataBean.status == 10) {
                baseViewHolder.getView<ImageView>(R.id.iv_status_available).visibility = View.GONE
                baseViewHolder.getView<TextView>(R.id.not_support_device_tv).visibility = View.VISIBLE
            } else {
                baseViewHolder.getView<TextView>(R.id.not_support_device_tv).visibility = View.GONE
                baseViewHolder.getView<ImageView>(R.id.iv_status_available).visibility = View.VISIBLE
            }
        }
        // Only status 1 leaves the item root clickable, so dimmed games do not respond to taps on
        // it.
        baseViewHolder.getView<View>(R.id.ll_item).isClickable = dataBean.status == 1
        val imgIcon = baseViewHolder.getView<ImageView>(com.valvavia.iyoucloud.R.id.member_type_icon)
        // "vvip" and "hvip" share the larger badge and "vip" uses the smaller one. Any other
        // value, null included, hides the badge.
        when (dataBean.memberType) {
            "vvip", "hvip" -> {
                imgIcon.visibility = View.VISIBLE
                imgIcon.setImageResource(R.drawable.icon_vvip_54)
            }
            "vip" -> {
                imgIcon.visibility = View.VISIBLE
                imgIcon.setImageResource(R.drawable.icon_vip_54)
            }
            else -> {
                imgIcon.visibility = View.GONE
            }
        }
        // For example, with two items the start/end margins are 12/8 for the first and 0/12 for
        // the second.
        val params = baseViewHolder.getView<LinearLayout>(R.id.ll_item).layoutParams as RecyclerView.LayoutParams
        params.marginStart = if (baseViewHolder.adapterPosition == 0) {
            DensityUtil.dp2px(12f)
        } else {
            0
        }
        params.marginEnd = if (baseViewHolder.adapterPosition == itemCount - 1) {
            DensityUtil.dp2px(12f)
        } else {
            DensityUtil.dp2px(8f)
        }
        baseViewHolder.getView<LinearLayout>(R.id.ll_item).layoutParams = params
    }
}
