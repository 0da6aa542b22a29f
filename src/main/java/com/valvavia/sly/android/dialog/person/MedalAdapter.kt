/*
 * Binds each medal to a row of the wall. The icon turns grey when the medal has no done_at, and
 * its image load and sizing wait for a one-shot pre-draw listener. In that callback, the row
 * matching the popup's currentMedal gets 84 dp instead of 60 dp and is stored in medalIcon. The
 * popup's item-click handler later reads medalIcon to shrink the old highlight.
 */
package com.valvavia.sly.android.dialog.person

import android.widget.ImageView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.OneShotPreDrawListener

import com.angcyo.behavior.Q
import com.angcyo.behavior.R as behaviorR
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.adapter.StBaseAdapter
import com.valvavia.sly.android.bean.person.MedalBean
import com.valvavia.sly.android.common.GlideImageLoader

/**
 * 用户勋章墙
 */
class MedalAdapter(private val popup: PersonMedalShowPopup, data: MutableList<MedalBean>?) :
    StBaseAdapter<MedalBean, BaseViewHolder>(R.layout.item_view_society_medal_share, data) {

    /**
     * Holds the icon that last received the 84 dp size. Both this binding and the popup's click
     * handler write it, and it stays null until such a row has been drawn.
     */
    var medalIcon: ImageView? = null

    override fun convert(holder: BaseViewHolder, item: MedalBean) {
        val iconMedal = holder.getViewOrNull<ImageFilterView>(R.id.medal_icon)
        iconMedal?.saturation = if(item.done_at.isNullOrEmpty()) 0f else 1f
        iconMedal?.let { icon ->
            OneShotPreDrawListener.add(
                icon,
                Runnable {
                    GlideImageLoader.getInstance().loadImage(
                        popup.hostActivity, item.image,
                        icon, 0
                    )

                    // The currently shown medal is drawn larger than the others
                    val iconDimen = if(popup.currentMedal?.id == item.id) {
                        medalIcon = icon
                        84f
                    } else 60f
                    // For example, dp2px(60f) on a density-3 screen gives 180 px, and that value
                    // goes to both calls.
                    SizeUtils.dp2px(iconDimen).let {
                        icon.behaviorR(it)
                        icon.Q(it)
                    }
                })
        }
    }
}
