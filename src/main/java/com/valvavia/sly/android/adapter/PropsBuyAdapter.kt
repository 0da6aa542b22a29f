/*
 * Binds shop goods to cells that show an animated image, a title and a single price, and marks the
 * cell at selectedPosition as selected. The price is the retail price when it is set and non-zero.
 * Otherwise it is the second value returned by getPointPrice when that is non-empty and non-zero,
 * and otherwise nothing is shown. The first value of that pair only chooses between two icons for
 * the point price.
 */
package com.valvavia.sly.android.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.SectionGoodBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.view.widget.AnimViewWrapper
import java.math.BigDecimal

/**
 * 类别：道具商城适配器
 */
class PropsBuyAdapter : BaseQuickAdapter<SectionGoodBean.GoodsBean, BaseViewHolder>(R.layout.item_props_buy) {
    /**
     * Setting this rebinds every row, so both the previously selected cell and the newly selected
     * cell redraw their selected state.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: SectionGoodBean.GoodsBean) {
        val itemImgView = holder.getView<AnimViewWrapper>(R.id.item_img)
        itemImgView.mRelease = false
        // The view's tag holds the image string last loaded into it. On a rebind with the same
        // image, such as after a selection change, the load is skipped.
        if (!TextUtils.equals(item.image, itemImgView.tag as String?)) {
            GlideImageLoader.getInstance()
                .loadAnimImage(
                    itemImgView,
                    context.applicationContext,
                    item.image,
                    R.mipmap.place_holder,
                    0,
                    options = Bundle().apply {
                        putBoolean("fitCenter", true)
                        putBoolean("ninepatch", false)
                    }
                )
            itemImgView.setTag(item.image)
        }

        holder.setText(R.id.item_name, item.title)
        val (first, second) = item.getPointPrice()
        // compareTo ignores scale, so a retail price of "0.00" counts as zero and falls through to
        // the point-price branch.
        if (!TextUtils.isEmpty(item.retailPrice) && BigDecimal(item.retailPrice).compareTo(BigDecimal.ZERO) != 0) {
            //如果是爱约币及商品价格
            holder.setImageResource(R.id.item_money_type, R.drawable.icon_gift_ayb)
            holder.setText(R.id.item_money, item.retailPrice.toString())
        } else if (!TextUtils.isEmpty(second) && BigDecimal(second).compareTo(BigDecimal.ZERO) != 0) {
            //一阳光价
            holder.setImageResource(
                R.id.item_money_type,
                if (first == 0) R.drawable.ic_asset_xyg_old else R.drawable.ic_asset_xyg
            )
            holder.setText(R.id.item_money, second.toString())
        } else {
            // Both views are cleared so that a recycled cell does not keep the previous item's
            // price.
            holder.getView<ImageView>(R.id.item_money_type).setImageDrawable(null)
            holder.setText(R.id.item_money, "")
        }
        holder.getView<View>(R.id.item_view).isSelected =
            holder.absoluteAdapterPosition == selectedPosition
    }

}
