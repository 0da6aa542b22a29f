package com.valvavia.sly.android.adapter

import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * A grid of recommended games: image, name and the member badge ("vip", or "hvip"/"vvip").
 */
class HomeRecommendAdapter(layoutResId: Int, data: MutableList<RecommendBean.GamesBean>?) :
    BaseQuickAdapter<RecommendBean.GamesBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: RecommendBean.GamesBean) {
        GlideImageLoader.getInstance().loadImage(context, item.image, holder.getView(R.id.item_img))
        holder.setText(R.id.item_name, item.name)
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
