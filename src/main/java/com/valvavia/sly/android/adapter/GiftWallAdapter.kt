/*
 * Binds gift wall rows. It loads the gift image and sets the name and a count label, and
 * LoadMoreModule adds load-more paging.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.iyoucloud.R
import com.valvavia.sly.android.bean.GiftWallBean.GiftWallItem
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader

/**
 * 礼物墙item
 */
@Deprecated("use StBaseAdapter on PersonGiftWallFragment")
class GiftWallAdapter(layoutResId: Int, data: MutableList<GiftWallItem>?) :
    StBaseAdapter<GiftWallItem, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: GiftWallItem) {
        ImageLoader.instance.loadImage(
            context,
            dataBean.gift_image,
            baseViewHolder.getView(R.id.gift_img)
        )
        baseViewHolder.setText(com.valvavia.sly.android.R.id.gift_name, dataBean.gift_name)
        // The count is prefixed with "x", so a total of 5 shows as "x5".
        baseViewHolder.setText(com.valvavia.sly.android.R.id.gift_total, "x${dataBean.total}")
    }
}
