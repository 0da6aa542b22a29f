/*
 * Binds fan team nameplate cards, with paging through LoadMoreModule. Each card outlines its
 * background when the plate is worn (isWear 1) and flags the current room's team. It shows the
 * owner avatar and the description only when isFans is 1, with a fixed prompt otherwise. The fan
 * level badge passes item.level through AppUtil.clampMaxCount and uses that one value as the
 * drawable level for both the name background and the level image. A start margin then depends on
 * whether the position is even or odd.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.FanTeamCardBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil

class FanTeamCardListAdapter(layoutResId: Int, data: MutableList<FanTeamCardBean.NamePlateBean>?) : BaseQuickAdapter<FanTeamCardBean.NamePlateBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FanTeamCardBean.NamePlateBean) {
        // Worn plates get the outlined white shape and others the plain one; both branches set it,
        // so recycled cards never keep the wrong background.
        holder.getViewOrNull<RelativeLayout>(R.id.iv_item_bg)?.setBackgroundResource(if (item.isWear == 1) R.drawable.shape_white_8_line else R.drawable.shape_white_8)
        holder.getViewOrNull<TextView>(R.id.iv_item_flag)?.isVisible = item.isCurrentRoom == 1
        holder.getViewOrNull<ImageView>(R.id.iv_fan_avatar)?.let {
            if (item.isFans == 1) {
                it.isVisible = true
                GlideImageLoader.instance.loadWithStrategy(it.context, item.ownerAvatar, it)
            } else {
                it.isVisible = false
            }
        }
        // Non-members see the fixed "还未加入该粉丝团哦~" prompt instead of desc.
        holder.getViewOrNull<TextView>(R.id.iv_fan_name)?.text = if (item.isFans == 1) {
            item.desc
        } else {
            "还未加入该粉丝团哦~"
        }
        holder.getViewOrNull<ViewGroup>(R.id.user_fan_level)?.let {
            if (TextUtils.isEmpty(item.fansCard)) {
                // INVISIBLE rather than GONE keeps the badge's space, so cards without a fan card
                // keep the same layout.
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                val levelNum = AppUtil.clampMaxCount(item.level)
                it.findViewById<TextView>(R.id.user_fan_team_name).let { name ->
                    name.text = item.fansCard
                    // Sets the level on the shared background drawable of the name view, so its
                    // look follows the clamped level.
                    name.background.setLevel(levelNum)
                }
                it.findViewById<ImageView>(R.id.user_fan_team_level).let { img ->
                    img.setImageLevel(levelNum)

                }
            }
        }
        // getView is not nullable, so every card layout must contain iv_item_main. The cast
        // requires that view to carry RecyclerView.LayoutParams.
        holder.getView<LinearLayout>(R.id.iv_item_main).let {
            val lp = it.layoutParams as RecyclerView.LayoutParams
            // Positions 0, 2 and 4 get a 12dp start margin, while 1 and 3 get 0; setting both
            // branches stops a recycled view from keeping the other margin.
            if (holder.bindingAdapterPosition % 2 == 0) {
                lp.marginStart = SizeUtils.dp2px(12f)
            } else {
                lp.marginStart = 0
            }
            // Assigning the params again makes the view request a new layout with the changed
            // margin.
            it.layoutParams = lp
        }
    }

}
