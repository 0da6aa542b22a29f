/*
 * Binds goods entries to rows of a caller-chosen layout by loading the item image into gift_img
 * and showing the count, so goods_num 2 becomes "x2".
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GoodsDetailBean
import com.valvavia.sly.android.common.GlideImageLoader

class GrpGoodsAdapter(layoutResId: Int, data: MutableList<GoodsDetailBean>?) :
  BaseQuickAdapter<GoodsDetailBean, BaseViewHolder>(layoutResId, data) {
  override fun convert(holder: BaseViewHolder, item: GoodsDetailBean) {
    GlideImageLoader.getInstance()
      .load(context, item.image, holder.getView<ImageView>(R.id.gift_img))
    holder.setText(R.id.gift_num_tv, "x${item.goods_num}")
  }
}
