/*
 * Binds one hot-society row from a SocietyBean: it loads the avatar through GlideImageLoader and
 * sets the name, a 团长： line with the creator's name, and the member count as count over limit, for
 * example "8/30". Implementing LoadMoreModule gives the adapter the library's load-more support
 * for paged lists.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.SocietyRecruitsListBean
import com.valvavia.sly.android.common.GlideImageLoader

class SocietySquareHotAdapter(
    layoutResId: Int, data: MutableList<SocietyRecruitsListBean.RecruitsRows.SocietyBean>?
) : BaseQuickAdapter<SocietyRecruitsListBean.RecruitsRows.SocietyBean, BaseViewHolder>(
    layoutResId,
    data
), LoadMoreModule{

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: SocietyRecruitsListBean.RecruitsRows.SocietyBean) {
        GlideImageLoader.getInstance().loadImage(
            context, dataBean.showAvatar, baseViewHolder.getView<ImageView>(R.id.item_avatar)
        )
        baseViewHolder.setText(R.id.item_name, dataBean.name)
        baseViewHolder.setText(R.id.item_create_name, "团长：${dataBean.createUserName}")
        baseViewHolder.setText(
            R.id.item_count, "${dataBean.memberCount.toString()}/${dataBean.memberLimit.toString()}"
        )
    }

}
