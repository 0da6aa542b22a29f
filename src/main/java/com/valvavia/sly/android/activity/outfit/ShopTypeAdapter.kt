/*
 * Binds each ShopTypeBean of the "more" grid to a title row; each row's selected state follows
 * localSelected, which the activity resets on every tab change.
 */
package com.valvavia.sly.android.activity.outfit

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.outfit.ShopTypeBean

class ShopTypeAdapter(data: MutableList<ShopTypeBean>) :
    StBaseAdapter<ShopTypeBean, BaseViewHolder>(R.layout.item_view_shop_my_bag_more, data) {
        override fun convert(holder: BaseViewHolder, item: ShopTypeBean) {
            // Leaves the row untouched when the layout has no title view.
            holder.getViewOrNull<TextView>(R.id.title)?.let {
                it.text = item.title
                it.isSelected = item.localSelected
            }
        }
}
