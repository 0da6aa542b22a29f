/*
 * Binds each society activity section to its list row. Rows with status 1 are faded to 30% opacity
 * and show the out marker. The icon is sized by ratio and loaded from item.image through
 * GlideImageLoader, and the title and subtitle fill the two text views.
 */
package com.valvavia.sly.android.fragment.society

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.SocietyActivityBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.ViewUtils

class ActivitiesAdapter : StBaseAdapter<SocietyActivityBean.SectionBean, BaseViewHolder>(
        R.layout.item_view_society_activity,
    null
) {
        /**
         * Every view lookup tolerates null, so a layout lacking any of these ids skips only that
         * binding.
         */
        override fun convert(holder: BaseViewHolder, item: SocietyActivityBean.SectionBean) {
                // Items with status 1 are dimmed and show the "out" marker
                holder.getViewOrNull<View>(R.id.container)?.alpha = if (item.status == 1) 0.3f else 1f
                holder.getViewOrNull<View>(R.id.society_activity_out)?.visibility = if (item.status == 1) View.VISIBLE else View.GONE
                holder.getViewOrNull<ImageView>(R.id.activity_icon)
                ?.let {
                    ViewUtils.setRatioSize(it, 0.93333334f, ViewUtils.minSize, 0.375f, true)
                    GlideImageLoader.getInstance().loadImage(it.context, item.image, it)
                }
        holder.getViewOrNull<TextView>(R.id.activity_name)?.text = item.title
        holder.getViewOrNull<TextView>(R.id.activity_content)?.text = item.subTitle
    }
}
