/*
 * Binds each recently played game with its logo and name, plus an overlay over the tile explaining
 * why it cannot start. The checks run in priority order, so an unavailable game shows the delisted
 * text whatever its status. Otherwise status 10 shows the overlay with its icon and a two-line
 * message, start_status 0 shows the maintenance text, and anything else hides the overlay.
 */
package com.valvavia.sly.android.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.RecentPlayBean
import com.valvavia.sly.android.common.GlideImageLoader

class RecentPlayAdapter(layoutResId: Int, data: MutableList<RecentPlayBean.DataBean>?) :
    BaseQuickAdapter<RecentPlayBean.DataBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, dataBean: RecentPlayBean.DataBean) {
        GlideImageLoader.getInstance()
            .loadImage(context, dataBean.logo, baseViewHolder.getView<ImageView>(R.id.item_img))
        baseViewHolder.setText(R.id.item_name, dataBean.name)
        if (dataBean.available) {
            if (dataBean.status == 10) {
                showNotSupportInfo(baseViewHolder, "本端不支持\n体验", View.VISIBLE)
            } else if (dataBean.start_status != null && dataBean.start_status == 0) {
                showNotSupportInfo(baseViewHolder, "维护中")
            } else {
                baseViewHolder.getView<FrameLayout>(R.id.fl_not_support).visibility = View.GONE
            }
        } else {
            showNotSupportInfo(baseViewHolder, "已下架")
        }
    }


    /**
     * Makes the overlay visible, sets the icon's visibility and sets the text. The icon stays
     * hidden unless the caller passes another value, and a null holder makes the whole call a
     * no-op.
     */
    fun showNotSupportInfo(
        helper: BaseViewHolder?,
        tvp: String?,
        visibilityIcon: Int = View.GONE
    ) {
        helper?.getView<FrameLayout>(R.id.fl_not_support)?.visibility = View.VISIBLE
        helper?.getView<ImageView>(R.id.icon_nsd_info)?.visibility = visibilityIcon
        helper?.getView<TextView>(R.id.tv_not_support)?.text = tvp
    }
}
