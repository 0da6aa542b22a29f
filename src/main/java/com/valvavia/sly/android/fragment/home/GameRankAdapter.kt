/*
 * Binds one ranking row per HomeRankListBean: rank badge, row background, logo, name, score and
 * description. The rank is the item's position in the adapter's data list. The first three rows
 * get icon badges and their own backgrounds, and every later row gets a zero-padded number and the
 * shared default background.
 */
package com.valvavia.sly.android.fragment.home

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.HomeRankListBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.view.widget.DrawableText

class GameRankAdapter :
    StBaseAdapter<HomeRankListBean, BaseViewHolder>(R.layout.item_view_game_rank, null) {

    /**
     * Indexed by rank 0 to 2; rankBackgrounds holds three matching backgrounds plus a default at
     * index 3 that every later row uses.
     */
    val rankIcons = listOf(
        R.drawable.ic_game_rank_01,
        R.drawable.ic_game_rank_02,
        R.drawable.ic_game_rank_03
    )

    val rankBackgrounds = listOf(
        R.drawable.bg_game_rank_01,
        R.drawable.bg_game_rank_02,
        R.drawable.bg_game_rank_03,
        R.drawable.bg_game_rank_default,
    )

    override fun convert(
        holder: BaseViewHolder,
        item: HomeRankListBean
    ) {
        // indexOf scans data by equality on each bind to find this item's position.
        val rankIndex = data.indexOf(item)
        // rank
        if (rankIndex in 0..2) {
            holder?.getViewOrNull<DrawableText>(R.id.rank)?.apply {
                text = null
                setLeftState(DrawableText.DrawableState(16).apply {
                    isVisible = true
                    drawable = ResourcesCompat.getDrawable(resources, rankIcons[rankIndex], null)
                    setSize(SizeUtils.dp2px(25F), SizeUtils.dp2px(28F))
                })
            }
            holder.itemView.setBackgroundResource(rankBackgrounds[rankIndex])
        } else {
            // Clearing the compound drawables removes a badge left over when a recycled view
            // earlier showed a top-three row.
            holder?.getViewOrNull<DrawableText>(R.id.rank)?.apply {
                // Ranks are 1-based and padded to two digits: index 3 shows 04, index 8 shows 09,
                // index 9 shows 10.
                text = String.format(if (rankIndex < 9) "0%d" else "%d", rankIndex + 1)
                setCompoundDrawables(null, null, null, null)
            }
            holder.itemView.setBackgroundResource(rankBackgrounds[3])
        }
        // icon
        holder?.getViewOrNull<ImageView>(R.id.game_icon)?.let {
            GlideImageLoader.getInstance().loadImage(it.context, item.logo, it)
        }
        // name
        holder?.getViewOrNull<TextView>(R.id.game_name)?.let { v ->
            v.text = item.name
        }
        // score
        holder?.getViewOrNull<TextView>(R.id.game_score)?.let { v ->
            val score = item.score?.toFloatOrNull() ?: 0.0f
            // A missing or non-numeric score parses to 0, so it shows the fixed label just as any
            // score below 6 does; 6.0 and above show the raw score string.
            if (score < 6F) {
                v.text = "评测较少"
            } else {
                v.text = item.score
            }
        }
        // description
        holder?.getViewOrNull<TextView>(R.id.game_des)?.let { v ->
            v.text = item.info
        }
    }
}
