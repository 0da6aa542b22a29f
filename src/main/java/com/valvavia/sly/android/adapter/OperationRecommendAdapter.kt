/*
 * Binds each home-page operation recommendation entry to a row, loading its logo into the logo
 * image view through the shared GlideImageLoader and showing its name.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecommendHybridBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * 类别：首页运营位推荐适配器
 */
class OperationRecommendAdapter :
    BaseQuickAdapter<RecommendHybridBean.HybridsBean, BaseViewHolder>(R.layout.item_home_operation_recommend) {
    override fun convert(holder: BaseViewHolder, item: RecommendHybridBean.HybridsBean) {
        // Takes the context from the row's own item view, not the adapter's context as the other
        // adapters do.
        GlideImageLoader.getInstance().loadImage(
            holder.itemView.context,
            item.logo,
            holder.getView<ImageView>(R.id.iv_game_logo)
        )
        holder.setText(R.id.tv_game_name,item.name)
    }
}
