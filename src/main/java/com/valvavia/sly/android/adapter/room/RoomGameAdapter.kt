/*
 * Loads each game entry's logo into the item image and, once a position has been chosen, marks
 * only the item at that position as selected.
 */
package com.valvavia.sly.android.adapter.room

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.common.GlideImageLoader

class RoomGameAdapter(layoutResId: Int, data: MutableList<GameLibraryBean.DataBean>?) :
        BaseQuickAdapter<GameLibraryBean.DataBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    var selectedPosition = -1

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: GameLibraryBean.DataBean) {
        GlideImageLoader.getInstance().loadImage(context, dataBean.logo, baseViewHolder.getView<ImageView>(R.id.item_img))
        // While selectedPosition is still -1, no selected flag is written, so the image keeps
        // whatever selected state it already had.
        if (selectedPosition >= 0) {
            baseViewHolder.getView<ImageView>(R.id.item_img).isSelected = baseViewHolder.layoutPosition == selectedPosition
        }
    }
}
