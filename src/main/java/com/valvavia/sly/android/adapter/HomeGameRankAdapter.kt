package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.HomeRankListBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * The games of a ranking on a home card: icon, name and info, with the place number when
 * [showRank] (plainest form: the home card passes false).
 */
class HomeGameRankAdapter(layoutResId: Int, data: List<HomeRankListBean>?, private val showRank: Boolean) :
    BaseQuickAdapter<HomeRankListBean, BaseViewHolder>(layoutResId, data?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: HomeRankListBean) {
        holder.getViewOrNull<TextView>(R.id.rank)?.apply {
            visibility = if (showRank) View.VISIBLE else View.GONE
            text = (holder.layoutPosition + 1).toString()
        }
        holder.getViewOrNull<ImageView>(R.id.game_icon)?.let {
            GlideImageLoader.getInstance().loadImage(it.context, item.logo, it)
        }
        holder.getViewOrNull<TextView>(R.id.game_name)?.text = item.name
        holder.getViewOrNull<TextView>(R.id.game_des)?.text = item.info
    }
}
