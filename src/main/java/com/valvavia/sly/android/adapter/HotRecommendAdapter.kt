/*
 * Binds each hybrid recommendation row in a RecyclerView and picks one of two layouts from the
 * row's section type. Game rows show the vertical image, name, score text, membership badge and an
 * optional bottom mark image. Any other row shows the regular image and title with the flag label,
 * and hides the game-only views. After the content is set, the row's outer layout margins are set
 * from its adapter position, so the first row gets extra start spacing.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendHybridBean
import com.valvavia.sly.android.common.GlideImageLoader

class HotRecommendAdapter(layoutResId: Int, data: MutableList<RecommendHybridBean.HybridsBean>?
) :
    BaseQuickAdapter<RecommendHybridBean.HybridsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(
        baseViewHolder: BaseViewHolder,
        dataBean: RecommendHybridBean.HybridsBean
    ) {
        val memberIcon = baseViewHolder.getView<ImageView>(R.id.member_type_icon)
        val itemImg = baseViewHolder.getView<ImageView>(R.id.itemImg)
        val itemName = baseViewHolder.getView<TextView>(R.id.itemName)
        val itemScore = baseViewHolder.getView<TextView>(R.id.itemScore)
        val itemFlag = baseViewHolder.getView<TextView>(R.id.itemFlag)
        val itemMarkImage = baseViewHolder.getView<ImageView>(R.id.itemMarkImage)

        // Each view that one branch changes is also set in the other branch, because a holder can
        // be reused between game and non-game rows.
        if (dataBean.section_type == "game") {
            //图片
            GlideImageLoader.instance.loadImage(
                context,
                dataBean.image_vertical,
                itemImg
            )
            itemName.text = dataBean.name
            itemScore.visibility = View.VISIBLE
            //评分
            if ((dataBean.score?.toFloat() ?: 0f) < 6.0) {
                itemScore.text = "评测较少"
            } else {
                itemScore.text = "评分 " + dataBean.score
            }
            itemFlag.visibility = View.GONE
            // 游戏会员标签
            if (!TextUtils.isEmpty(dataBean.member_type)) {
                // "vvip" and "hvip" share the same badge; an empty or unrecognised member type
                // hides the icon.
                when (dataBean.member_type) {
                    "vvip", "hvip" -> {
                        memberIcon.visibility = View.VISIBLE
                        memberIcon.setImageResource(R.drawable.icon_vvip_54)
                    }

                   "vip" -> {
                        memberIcon.visibility = View.VISIBLE
                        memberIcon.setImageResource(R.drawable.icon_vip_54)
                    }

                    else -> {
                        memberIcon.visibility = View.GONE
                    }
                }
            } else {
                memberIcon.visibility = View.GONE
            }
            //添加底部标签
            if (!TextUtils.isEmpty(dataBean.mark_image)) {
                itemMarkImage.visibility = View.VISIBLE
                GlideImageLoader.instance.displayImage(
                    context,
                    dataBean.mark_image,
                    itemMarkImage
                )
            } else {
                itemMarkImage.visibility = View.GONE
            }
        } else {
            //图片
            GlideImageLoader.instance.loadImage(
                context,
                dataBean.image,
                itemImg
            )
            itemName.text = dataBean.title
            itemFlag.visibility = View.VISIBLE
            itemScore.visibility = View.GONE
            memberIcon.visibility = View.GONE
            itemMarkImage.visibility = View.GONE
        }

        // The cast requires itemLl to sit directly in the RecyclerView. The params are written
        // back at the end so the view lays out again with the new margins.
        val params =
            baseViewHolder.getView<LinearLayout>(R.id.itemLl).layoutParams as RecyclerView.LayoutParams
        // Only position 0 gets a 12dp start margin (36px at density 3). Other positions are reset
        // to 0 because a recycled holder may last have been bound as the first row.
        if (baseViewHolder.bindingAdapterPosition == 0) {
            params.marginStart = SizeUtils.dp2px(12f)
        } else {
            params.marginStart = 0
        }
        if (baseViewHolder.bindingAdapterPosition == itemCount - 1) {
            params.marginEnd = SizeUtils.dp2px(12f)
        } else params.marginEnd = SizeUtils.dp2px(12f)
        baseViewHolder.getView<LinearLayout>(R.id.itemLl).layoutParams = params
    }
}
