/*
 * Fills each row of the recommended-game popup from a GamePushBean: the cover image, the name, a
 * type line taken from info, and a horizontal strip of tags. The tags arrive as one
 * comma-separated string. That string is split, and the parts go to a new TagAdapter that uses the
 * gray tag layout, gray background and a gray text color.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GamePushBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * 类别：推荐游戏弹窗适配器
 */
class PopupRecommendGameAdapter :
    BaseQuickAdapter<GamePushBean, BaseViewHolder>(R.layout.item_popup_recommend_game) {
    override fun convert(holder: BaseViewHolder, item: GamePushBean) {
        GlideImageLoader.getInstance()
            .loadImage(context, item.image, holder.getView<ImageView>(R.id.iv_cover))
        // A null info is shown as empty text, so a recycled row does not keep the previous game's
        // type line.
        holder.setText(R.id.tv_game_name, item.name)
            .setText(R.id.tv_game_type, item.info ?: "")

        val tagView = holder.getView<RecyclerView>(R.id.recycler_view_tag)
        if (item.tags.isNullOrEmpty()){
            // INVISIBLE rather than GONE, so the strip still takes up its space in the row when a
            // game has no tags.
            tagView.visibility = View.INVISIBLE
        }else{
            tagView.visibility = View.VISIBLE
            tagView.layoutManager = LinearLayoutManager(tagView.context, RecyclerView.HORIZONTAL, false)
            // For example "Action,RPG" becomes two tags. A new layout manager and adapter are set
            // on every bind, replacing whatever tags the recycled row held before.
            val tagList = item.tags?.split(",")?.toMutableList()
            tagView.adapter = TagAdapter(
                R.layout.tag_item_gray_view,
                tagList,
                R.drawable.tag_bg_gray_shape,
                    ContextCompat.getColor(tagView.context, R.color.color_666666)
            )
        }

    }
}
