/*
 * Binds ranked rows of popular games: logo, name, a rank badge, a player count with up to three
 * avatars, total play time and a membership icon. The rank comes from the row's layout position,
 * not from the bean, so the order of the data list is the ranking. mikeIds maps the first three
 * entries of avatars onto three fixed image views by index.
 */
package com.valvavia.sly.android.adapter.society

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietyHotGameBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil

class SocietyHotGameAdapter(layoutResId: Int, data: List<SocietyHotGameBean>?) :
    BaseQuickAdapter<SocietyHotGameBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Order matters: avatars index 0 to 2 land in item_mike_0 to item_mike_2, and any fourth
     * avatar is never shown.
     */
    val mikeIds by lazy {
        listOf(R.id.item_mike_0, R.id.item_mike_1, R.id.item_mike_2)
    }

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: SocietyHotGameBean) {
        GlideImageLoader.getLoader().loadImage(
            context,
            dataBean.gameLogo,
            baseViewHolder.getView<ImageView>(R.id.item_img),
        )
        baseViewHolder.setText(R.id.item_name, dataBean.gameName)
        // layoutPosition is zero-based, so the first row shows "1 " with a trailing space; ranks 1
        // to 3 get their own backgrounds and every later rank the shared one.
        val num = baseViewHolder.layoutPosition + 1
        baseViewHolder.setText(R.id.item_num, "$num ")
        when (num) {
            1 -> {
                baseViewHolder.setBackgroundResource(R.id.item_num, R.mipmap.home_game_rank_item_sort_1)
            }

            2 -> {
                baseViewHolder.setBackgroundResource(R.id.item_num, R.mipmap.home_game_rank_item_sort_2)
            }

            3 -> {
                baseViewHolder.setBackgroundResource(R.id.item_num, R.mipmap.home_game_rank_item_sort_3)
            }

            else -> {
                baseViewHolder.setBackgroundResource(R.id.item_num, R.mipmap.home_game_rank_item_sort)
            }
        }

        val playView = baseViewHolder.getViewOrNull<LinearLayout>(R.id.item_play_view)
        if (dataBean.playCount > 0) {
            playView?.isVisible = true
            val playCount = dataBean.playCount.toString()
            // For a playCount of 1 the number is left out of the text; for 5 the text carries 5.
            baseViewHolder.setText(
                R.id.item_play_count,
                "等${if (dataBean.playCount == 1) "" else playCount}人在玩",
            )
            mikeIds.forEachIndexed { index, mikeResId ->
                baseViewHolder.getViewOrNull<ImageView>(mikeResId)?.also { mike ->
                    val avatar = dataBean.avatars?.getOrNull(index)
                    if (TextUtils.isEmpty(avatar)) {
                        mike.visibility = View.GONE
                    } else {
                        mike.visibility = View.VISIBLE
                        GlideImageLoader.getLoader().loadImage(
                            mike.context,
                            avatar,
                            mike,
                        )
                    }
                }
            }
        } else {
            // INVISIBLE keeps the row's space, while the time view below collapses with GONE when
            // playTime is zero.
            playView?.visibility = View.INVISIBLE
        }

        val timeView = baseViewHolder.getViewOrNull<LinearLayout>(R.id.item_time_view)
        if (dataBean.playTime > 0) {
            timeView?.isVisible = true
            baseViewHolder.setText(
                R.id.item_play_time,
                "累计游戏时长 ${AppUtil.formatDurationHm(dataBean.playTime)}",
            )
        } else {
            timeView?.visibility = View.GONE
        }

        // getView rather than getViewOrNull, so the layout must contain member_type_icon; "hvip"
        // and "vvip" share one icon, and any other value, null included, hides it.
        val iconIv = baseViewHolder.getView<ImageView>(R.id.member_type_icon)
        when (dataBean.memberType) {
            "vip" -> {
                iconIv.visibility = ImageView.VISIBLE
                iconIv.setImageResource(R.drawable.icon_vip_54)
            }

            "hvip", "vvip" -> {
                iconIv.visibility = ImageView.VISIBLE
                iconIv.setImageResource(R.drawable.icon_vvip_54)
            }

            else -> iconIv.visibility = ImageView.GONE
        }
    }
}
