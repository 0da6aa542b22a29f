/*
 * Binds recommendation entries into fixed-width grid cells, choosing one of two layouts by
 * section_type. "game" entries show a vertical cover, an optional remote type icon, a membership
 * badge and comma-separated tags. "image" entries show their image, title and activity tag. Image
 * loading and clearing go through the owning HotRecommendFragment, whose itemWidth also sizes
 * every cell. Image views are cleared in onViewRecycled so a reused holder starts without a
 * previous image request.
 */
package com.valvavia.sly.android.fragment.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.RecommendHybridBean
import com.valvavia.sly.android.util.ViewUtils

class HotRecommendAdapter2(
    private val fragment: HotRecommendFragment,
) : StBaseAdapter<RecommendHybridBean.HybridsBean, BaseViewHolder>(R.layout.item_view_home_recommend, null) {

    override fun convert(holder: BaseViewHolder, item: RecommendHybridBean.HybridsBean) {
        // Each cell gets the fragment's computed width, the same value the grid decoration uses to
        // space columns, so the two must stay in step.
        ViewUtils.setWidth(holder.itemView, fragment.itemWidth)
        val isGame = item.section_type == "game"
        if (isGame) {
            // Height follows from width by the 154/104 ratio; with itemWidth 208 the cover becomes
            // about 308 tall.
            holder.getViewOrNull<ImageView>(R.id.game_icon)?.apply {
                //游戏封面尺寸：w:104px;h:154px
                ViewUtils.setSizeByRatio(this, 154 / 104f, fragment.itemWidth, true)
                fragment.loadImage(this, item.image_vertical)
            }

            val typeIcon = holder.getView<ImageView>(R.id.type_icon)
            val iconUrl = item.getExt()?.recommendIcon
            // A blank or missing icon URL hides the icon and cancels any load left from the
            // holder's previous item; a present URL loads with placeholder 0 instead of the
            // default placeholder.
            if (!iconUrl.isNullOrBlank()) {
                typeIcon.visibility = View.VISIBLE
                fragment.loadImage(typeIcon, iconUrl, 0)
            } else {
                fragment.clearImage(typeIcon)
                typeIcon.visibility = View.GONE
            }

            val memberTypeIconView = holder.getView<ImageView>(R.id.member_type_icon)
            val source = item
            // "vip" gets one badge, "hvip" and "vvip" share the other, and any other value,
            // including null, hides the badge.
            when (source.member_type) {
                "vip" -> {
                    memberTypeIconView.apply {
                        visibility = View.VISIBLE
                        // 加载静态图片资源
                        setImageResource(R.drawable.icon_vip_54)
                    }
                }


                "hvip", "vvip" -> {
                    memberTypeIconView.apply {
                        visibility = View.VISIBLE
                        // 加载静态图片资源
                        setImageResource(R.drawable.icon_vvip_54)
                    }
                }


                else -> memberTypeIconView.visibility = View.GONE
            }
            holder.getViewOrNull<TextView>(R.id.game_name)?.apply {
                text = item.name
            }
            // Each branch sets the visibility of every optional view explicitly because holders
            // are reused across game and image items.
            holder.getViewOrNull<TextView>(R.id.tv_activity_tag)?.apply {
                visibility = View.GONE
            }
            holder.getViewOrNull<TextView>(R.id.game_des)?.apply {
                visibility = View.VISIBLE
                // Tags arrive comma-separated and are shown joined by a full-width bar, so "a,b"
                // becomes "a｜b"; null tags set null text.
                text = item.tags?.split(",")?.joinToString("｜")
            }
        } else if (item.section_type == "image") {
            holder.getViewOrNull<ImageView>(R.id.game_icon)?.apply {
                //游戏封面尺寸：w:104px;h:154px
                ViewUtils.setSizeByRatio(this, 154 / 104f, fragment.itemWidth, true)
                fragment.loadImage(this, item.image)
            }
            holder.getViewOrNull<TextView>(R.id.game_name)?.apply {
                text = item.title
            }
            holder.getViewOrNull<TextView>(R.id.tv_activity_tag)?.apply {
                visibility = View.VISIBLE
            }
            holder.getViewOrNull<TextView>(R.id.game_des)?.apply {
                visibility = View.GONE
            }
            // Image entries have no type icon or badge, so both are cleared and hidden to undo
            // what an earlier game item left in this holder.
            val typeIcon = holder.getView<ImageView>(R.id.type_icon)
            fragment.clearImage(typeIcon)
            typeIcon.visibility = View.GONE

            val memberTypeIconView = holder.getView<ImageView>(R.id.member_type_icon)
            memberTypeIconView.visibility = View.GONE
        }
    }

    /**
     * Cancels pending loads for both image views before the holder returns to the pool, so a late
     * request cannot paint into a holder that now shows another item.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        holder.getViewOrNull<ImageView>(R.id.game_icon)?.apply {
            fragment.clearImage(this)
        }
        holder.getViewOrNull<ImageView>(R.id.type_icon)?.apply {
            fragment.clearImage(this)
        }
        super.onViewRecycled(holder)
    }
}
