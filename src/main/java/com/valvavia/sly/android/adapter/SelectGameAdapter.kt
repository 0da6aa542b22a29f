/*
 * Binds GameLibraryBean.DataBean items into rows, loading the logo into item_img through
 * GlideImageLoader and putting the name in item_name. LoadMoreModule gives this adapter
 * BaseQuickAdapter's load-more support for paged lists.
 */
package com.valvavia.sly.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.GameLibraryBean
import com.valvavia.sly.android.common.GlideImageLoader

class SelectGameAdapter(layoutResId: Int, data: MutableList<GameLibraryBean.DataBean>?) :
    BaseQuickAdapter<GameLibraryBean.DataBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(baseViewHolder: BaseViewHolder, dataBean: GameLibraryBean.DataBean) {
        GlideImageLoader.getInstance().loadImage(context, dataBean.logo,
            baseViewHolder.getView(
                R.id.item_img
            )
        )
        baseViewHolder.setText(R.id.item_name, dataBean.name)
    }

}
