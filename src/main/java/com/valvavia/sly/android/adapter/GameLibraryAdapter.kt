package com.valvavia.sly.android.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * Games of the library (name, introduction, member badge) or of a detail page's recommendations
 * (cover image); each layout shows the fields it has views for.
 */
class GameLibraryAdapter(layoutResId: Int, data: List<GameLibraryBean.DataBean>? = null) :
    BaseQuickAdapter<GameLibraryBean.DataBean, BaseViewHolder>(layoutResId, data?.toMutableList()), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GameLibraryBean.DataBean) {
        holder.getViewOrNull<TextView>(R.id.tv_game_name)?.text = item.name
        holder.getViewOrNull<TextView>(R.id.tv_content)?.text = item.introduction
        holder.getViewOrNull<ImageView>(R.id.iv_banner_cover)?.let {
            GlideImageLoader.getInstance().loadImage(context, item.image ?: item.logo, it, R.drawable.place_holder)
        }
        holder.getViewOrNull<ImageView>(R.id.member_type_icon)?.let {
            when (item.member_type) {
                "vip" -> {
                    it.isVisible = true
                    it.setImageResource(R.drawable.icon_vip_54)
                }
                "hvip", "vvip" -> {
                    it.isVisible = true
                    it.setImageResource(R.drawable.icon_vvip_54)
                }
                else -> it.isVisible = false
            }
        }
    }
}
