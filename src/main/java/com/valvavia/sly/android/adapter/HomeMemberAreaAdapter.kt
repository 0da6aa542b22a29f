/*
 * Binds a horizontal row of member-area games: a loaded image, a name, a membership badge, and
 * margins on the item root that depend on the item's position. Each bind recomputes the badge and
 * margins, so recycled views never keep values from an earlier item.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendBean.GamesBean
import app.common.tools.util.DensityUtils as DensityUtil
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

/**
 * 首页-会员专区Adapter
 */
class HomeMemberAreaAdapter(layoutResId: Int, data: MutableList<GamesBean>?) :
    BaseQuickAdapter<GamesBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: GamesBean) {
        ImageLoader.instance.loadImage(context, dataBean.image, baseViewHolder.getView(R.id.item_img))
        baseViewHolder.setText(R.id.item_name, dataBean.name)
        val imgIcon = baseViewHolder.getView<ImageView>(com.valvavia.iyoucloud.R.id.member_type_icon)
        // "vvip" and "hvip" share one badge, and "vip" gets the smaller one. Any other value, null
        // included, hides the badge.
        when (dataBean.member_type) {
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
        // The first item gets a 12dp start margin and the last gets a 12dp end margin. Every other
        // item gets 0 at the start and 8dp at the end. With three items the start/end margins are
        // 12/8, 0/8 and 0/12; a single item gets 12/12.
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
        // Assigning the params back makes the view apply the changed margins.
        baseViewHolder.getView<LinearLayout>(R.id.ll_item).layoutParams = params
    }
}
