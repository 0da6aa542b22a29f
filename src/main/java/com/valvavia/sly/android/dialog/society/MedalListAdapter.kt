/*
 * Binds each Medal to a row, loading its colour logo when createTime is non-empty and its grey
 * logo otherwise. The row whose medalId equals the popup's currentMadel gets an 84dp size and is
 * stored in iconView, and every other row gets 60dp; the popup's click listener later reads and
 * replaces iconView to move the large size.
 */
package com.valvavia.sly.android.dialog.society

import android.text.TextUtils
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import com.angcyo.behavior.*
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.society.Medal
import com.valvavia.sly.android.common.GlideImageLoader

class MedalListAdapter(private val popup: SocietyMadelShowPopup, data: List<Medal>?) :
    StBaseAdapter<Medal, BaseViewHolder>(R.layout.item_view_society_medal_share, data) {

    /**
     * Holds the icon that currently has the 84dp size, or null before any match or tap.
     */
    var iconView: ImageView? = null

    override fun convert(holder: BaseViewHolder, item: Medal) {
        holder.getViewOrNull<ImageView>(R.id.medal_icon)?.run {
            // doOnPreDraw runs the block once, just before the icon is next drawn.
            doOnPreDraw {
                GlideImageLoader.getInstance()
                    .loadImage(
                        popup.hostActivity, if (TextUtils.isEmpty(item.createTime))
                            item.logoGrey else item.logo, this, 0
                    )
                // the currently shown medal gets the larger icon
                val size = SizeUtils.dp2px(
                    if (popup.currentMadel?.medalId == item.medalId) {
                        iconView = this
                        84f
                    } else 60f
                )
                // The same pixel size goes to both R and Q.
                this.R(size)
                this.Q(size)
            }
        }
    }
}
