/*
 * Binds the games of a home category floor: cover image, name, an item_flag shown only when is_sub
 * is true, and a member badge chosen from member_type. It matches FavoriteGameAdapter except that
 * the flag depends on each item.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendBean
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

class HomeCateFloorAdapter(layoutResId: Int, data: MutableList<RecommendBean.GamesBean>?) :
    BaseQuickAdapter<RecommendBean.GamesBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RecommendBean.GamesBean) {
        ImageLoader.instance.loadImage(
            context,
            dataBean.image,
            baseViewHolder.getView(R.id.item_img)
        )
        baseViewHolder.setText(R.id.item_name, dataBean.name)
        // Visibility is set in both branches because recycled views keep the last item's state.
        // GONE also frees the flag's layout space.
        if (!dataBean.is_sub) {
            baseViewHolder.getView<ImageView>(R.id.item_flag).visibility = View.GONE
        } else {
            baseViewHolder.getView<ImageView>(R.id.item_flag).visibility = View.VISIBLE
        }
        // The badge id comes from the com.valvavia.iyoucloud R class. "hvip" and "vvip" share one
        // badge, and any other value hides it.
        baseViewHolder.getView<ImageView>(com.valvavia.iyoucloud.R.id.member_type_icon)?.let {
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
