/*
 * Binds ranked games to rows that show the image, the name, an optional introduction, a rank
 * number with its badge background, a tag strip and a member icon. rankPage shifts the numbering
 * by five for each page, so rows on later pages continue the numbering of earlier ones. The game
 * image and flag views are hidden on every bind.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * 类别：榜单适配器，每页 5 条
 */
class RankItemAdapter(
    layoutResId: Int,
    data: MutableList<RecommendBean.GamesBean>?,
    val rankPage: Int = 0
) : BaseQuickAdapter<RecommendBean.GamesBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RecommendBean.GamesBean) {
        GlideImageLoader.getInstance().loadImage(
            context,
            dataBean.image,
            baseViewHolder.getView<ImageView>(R.id.item_img)
        )
        baseViewHolder.setText(R.id.item_name, dataBean.name)
        baseViewHolder.getView<ImageView>(R.id.item_game_img).visibility = View.GONE
        baseViewHolder.getView<ImageView>(R.id.item_flag).visibility = View.GONE
        // A null or empty info hides the introduction view; otherwise the view is shown with the
        // text.
        if (!TextUtils.isEmpty(dataBean.info)) {
            baseViewHolder.getView<TextView>(R.id.item_introduction).visibility =
                View.VISIBLE
            baseViewHolder.setText(R.id.item_introduction, dataBean.info)
        } else {
            baseViewHolder.getView<TextView>(R.id.item_introduction).visibility =
                View.GONE
        }
        // The displayed rank is one-based: with rankPage 1, row position 2 shows "8".
        baseViewHolder.setText(
            R.id.item_num,
            (baseViewHolder.layoutPosition + 1 + rankPage * 5).toString()
        )
        // This uses the zero-based overall index, so only the first three rows of page 0 get the
        // one, two and three backgrounds. The row from the example above has index 7 and gets
        // rank_number_other.
        when (baseViewHolder.layoutPosition + rankPage * 5) {
            0 -> baseViewHolder.setBackgroundResource(
                R.id.item_num,
                R.drawable.rank_number_one
            )

            1 -> baseViewHolder.setBackgroundResource(
                R.id.item_num,
                R.drawable.rank_number_two
            )

            2 -> baseViewHolder.setBackgroundResource(
                R.id.item_num,
                R.drawable.rank_number_three
            )

            else -> baseViewHolder.setBackgroundResource(
                R.id.item_num,
                R.drawable.rank_number_other
            )
        }

        // A null or empty tags string hides the strip with INVISIBLE, which keeps its space in the
        // row.
        if (TextUtils.isEmpty(dataBean.tags)) {
            baseViewHolder.getView<RecyclerView>(R.id.recycler_view).visibility =
                View.INVISIBLE
        } else {
            baseViewHolder.getView<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            val gameTag = baseViewHolder.getView<RecyclerView>(R.id.recycler_view)
            gameTag.setHasFixedSize(true)
            gameTag.layoutManager = LinearLayoutManager(gameTag.context, RecyclerView.HORIZONTAL, false)
            // Splits the comma-separated tags, so "A,B" gives two tags. A new TagAdapter with the
            // default tag layout, background and hit color is set on every bind.
            val tagList = dataBean.tags?.split(",")?.toMutableList()
            gameTag.adapter = TagAdapter(
                R.layout.tag_item_view, tagList, R.drawable.tag_bg_shape, gameTag.resources.getColor(
                    R.color.font_color_hit
                )
            )
        }

        val memberView = baseViewHolder.getView<ImageView>(R.id.member_type_icon)
        // "hvip" and "vvip" share one icon. Any other value, null included, hides the icon, so a
        // recycled row does not keep an earlier member badge.
        when (dataBean.member_type) {
            "vip" -> {
                memberView.visibility = View.VISIBLE
                memberView.setImageResource(R.drawable.icon_vip_54)
            }

            "hvip", "vvip" -> {
                memberView.visibility = View.VISIBLE
                memberView.setImageResource(R.drawable.icon_vvip_54)
            }

            else -> {
                memberView.visibility = View.GONE
            }
        }
    }
}
