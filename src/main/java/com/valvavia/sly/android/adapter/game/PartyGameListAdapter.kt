/*
 * Binds one game-section tile: loads the SectionBean image into the cover, then sizes the frame
 * from ViewUtils.minSize with fixed ratios. Implementing LoadMoreModule gives the adapter the
 * library's load-more support.
 */
package com.valvavia.sly.android.adapter.game

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionImageBean.SectionBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.ViewUtils

class PartyGameListAdapter(
    layoutResId: Int,
    data: MutableList<SectionBean>?,
) : BaseQuickAdapter<SectionBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, dataBean: SectionBean) {
        // The cover view's own context is used for loading, and party_game_place_holder is passed
        // as the placeholder argument.
        holder.getViewOrNull<ImageView>(R.id.riv_cover)?.let {
            GlideImageLoader.getInstance()
                .loadImage(
                    it.context, dataBean.image, it,
                    R.mipmap.party_game_place_holder
                )
        }

        holder.getViewOrNull<View>(R.id.fl_main)?.let { ImageView ->
            ViewUtils.setViewRatioSize(
                ImageView,
                0.45277777f,
                ViewUtils.minSize,
                0.4417178f,
                false
            )
        }
    }
}
