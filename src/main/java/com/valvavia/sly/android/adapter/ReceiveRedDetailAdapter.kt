/*
 * Lists the entries of a receive detail view, each with an image and a count label. The format of
 * the label is set once by receiveComplete when the adapter is constructed.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.ReceiveRedDetail
import com.valvavia.sly.android.common.GlideImageLoader

/**
 *<pre>
 *     desc   : 领取明细适配器
 *</pre>
 */
class ReceiveRedDetailAdapter(layoutResId: Int, data: MutableList<ReceiveRedDetail.Detail>?,val receiveComplete: Boolean) :
    BaseQuickAdapter<ReceiveRedDetail.Detail, com.chad.library.adapter.base.viewholder.BaseViewHolder>(
        layoutResId,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: ReceiveRedDetail.Detail) {
        GlideImageLoader.getInstance()
            .loadImage(context, item.image, holder.getView<ImageView>(R.id.item_img))
        // When receiveComplete is true the label shows only cunt with the 个 suffix, such as "5个".
        // When it is false the label shows getCunt over cunt, such as "2/5".
        if (receiveComplete) holder.setText(R.id.item_name,"${item.cunt}个")else holder.setText(R.id.item_name,"${item.getCunt}/${item.cunt}")
    }
}
