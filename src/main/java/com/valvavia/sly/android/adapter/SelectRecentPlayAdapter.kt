/*
 * Binds each recent-play entry to a row by loading its logo into item_img with the shared
 * GlideImageLoader instance and showing its name.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecentPlayBean
import com.valvavia.sly.android.common.GlideImageLoader as ImageLoader
/**
 * 选择最近游玩记录列表的Adapter
 */
class SelectRecentPlayAdapter(layoutResId: Int,data: MutableList<RecentPlayBean.DataBean>?):
    BaseQuickAdapter<RecentPlayBean.DataBean,BaseViewHolder>(layoutResId,data) {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RecentPlayBean.DataBean) {

        // The adapter's context is used to load the logo for each bound row.
        ImageLoader.getInstance().loadImage(
            context,
            dataBean.logo, baseViewHolder.getView(R.id.item_img))

        baseViewHolder.setText(R.id.item_name, dataBean.name)
    }
}
