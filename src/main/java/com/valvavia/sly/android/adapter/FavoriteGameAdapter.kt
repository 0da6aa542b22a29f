/*
 * Binds each favorite game to a recycled row. It loads the cover into recent_bg_img through the
 * shared image loader, sets the name, and shows a fixed like-flag icon. It then picks a member
 * badge from member_type. LoadMoreModule lets the list page in more items.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendBean
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

class FavoriteGameAdapter(layoutResId: Int, data: MutableList<RecommendBean.GamesBean>?) :
    BaseQuickAdapter<RecommendBean.GamesBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RecommendBean.GamesBean) {
        ImageLoader.instance.loadImage(
            context,
            dataBean.image,
            baseViewHolder.getView(R.id.recent_bg_img)
        )
        baseViewHolder.setText(R.id.recent_name, dataBean.name)
        // The flag gets the same like icon for every row, unlike RecentIndexAdapter, which picks
        // it from each item's status and favorite.
        baseViewHolder.getView<ImageView>(R.id.recent_flag).setImageResource(R.mipmap.index_recent_play_like)

        baseViewHolder.getView<ImageView>(com.valvavia.iyoucloud.R.id.member_type_icon)?.let {
            // "vip" gets one badge and "hvip" and "vvip" share another. Any other value, null
            // included, hides the icon, so a recycled row does not keep an earlier item's badge.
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

    }

}
