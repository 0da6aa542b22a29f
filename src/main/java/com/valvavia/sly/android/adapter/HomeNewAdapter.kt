/*
 * Binds the new-games row. It loads the vertical cover image_vertical, sets the name and hides the
 * coming-soon label. It then picks a member badge from member_type and sets edge margins by
 * position, using the same rule as HomeHotAdapter but on ll_item.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendBean
import app.common.tools.util.DensityUtils as DensityUtil
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

class HomeNewAdapter(layoutResId: Int, data: MutableList<RecommendBean.GamesBean>?) :
    BaseQuickAdapter<RecommendBean.GamesBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RecommendBean.GamesBean) {
        ImageLoader.instance.loadImage(
            context,
            dataBean.image_vertical,
            baseViewHolder.getView(R.id.item_img)
        )
        baseViewHolder.setText(R.id.item_name, dataBean.name)
        // setGone(..., true) hides the label for every item, and nothing in this adapter shows it
        // again.
        baseViewHolder.setGone(R.id.item_coming_soon, true)
        baseViewHolder.getView<ImageView>(com.valvavia.iyoucloud.R.id.member_type_icon)?.let {
            // "vip" and the pair "hvip"/"vvip" map to two badges. Any other value hides the icon,
            // which clears a badge left from a recycled row.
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
        val ll = baseViewHolder.getView<LinearLayout>(R.id.ll_item)
        // ll_item must be the item root, since its params are cast to RecyclerView.LayoutParams.
        val param = ll.layoutParams as RecyclerView.LayoutParams
        if (baseViewHolder.adapterPosition == 0) {
            param.marginStart = DensityUtil.dpToPx(12f)
        } else {
            param.marginStart = 0
        }

        // The last position gets a 12dp end margin to match the first cell's start margin. Every
        // other cell gets 8dp as the gap before its neighbour. With one item, both edge rules
        // apply to position 0.
        if (baseViewHolder.adapterPosition == itemCount - 1) {
            param.marginEnd = DensityUtil.dpToPx(12f)
        } else {
            param.marginEnd = DensityUtil.dpToPx(8f)
        }

        baseViewHolder.getView<LinearLayout>(R.id.ll_item).layoutParams = param

    }

}
