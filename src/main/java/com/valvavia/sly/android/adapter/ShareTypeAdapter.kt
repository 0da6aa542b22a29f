/*
 * Shows each ShareType as its icon and aliasName label. The list is copied with toMutableList, so
 * later changes to the caller's list are not seen, and null gives no data.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.util.ShareType

class ShareTypeAdapter(layoutResId: Int,data: List<ShareType>?) : BaseQuickAdapter<ShareType, BaseViewHolder>(layoutResId,data?.toMutableList() ) {
    override fun convert(holder: BaseViewHolder, item: ShareType) {
        holder.setImageResource(R.id.item_img, item.icon)
        holder.setText(R.id.item_name, item.aliasName)
    }
}
