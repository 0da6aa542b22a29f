/*
 * Binds the user's owned outfit items to cells that show an animated image, a name and a remaining
 * count, and marks the cell at selectedPosition as selected. Setting selectedPosition rebinds
 * every row. The image load is skipped when the view's tag already holds the same image string, so
 * rebinding a cell does not reload an image it already shows.
 */
package com.valvavia.sly.android.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.outfit.OutfitBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.JsonTextUtils
import com.valvavia.sly.android.view.widget.AnimViewWrapper

/**
 * 类别：我的道具适配器
 */
class PropsSelfAdapter : BaseQuickAdapter<OutfitBean, BaseViewHolder>(R.layout.item_props_self) {
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: OutfitBean) {
        val itemImgView = holder.getView<AnimViewWrapper>(R.id.item_img)
        itemImgView.mRelease = false
        // When image is null or empty, the "img" field that JsonTextUtils reads from the url text
        // is used in its place.
        val itemLogo =
            if (item.image.isNullOrEmpty()) JsonTextUtils.getStringField(item.url, "img") else item.image
        if (!TextUtils.equals(itemLogo, itemImgView.tag as String?)) {
            GlideImageLoader.getInstance()
                .loadAnimImage(
                    itemImgView,
                    context.applicationContext,
                    itemLogo,
                    R.mipmap.place_holder,
                    0,
                    options = Bundle().apply {
                        putBoolean("fitCenter", true)
                        putBoolean("ninepatch", false)
                    }
                )
            itemImgView.setTag(itemLogo)
        }
        holder.setText(R.id.item_name, item.name)
        // A count of 3 shows "x3". A null, zero or negative count hides the label, so a recycled
        // cell drops an old count.
        if (item.number != null && item.number!! > 0) {
            holder.setGone(R.id.item_remain_num, false)
                .setText(R.id.item_remain_num, "x${item.number}")
        } else {
            holder.setGone(R.id.item_remain_num, true)
        }
        holder.getView<View>(R.id.item_view).isSelected =
            holder.absoluteAdapterPosition == selectedPosition
    }

}
