/*
 * Binds home entry tiles to an icon, a name and an optional badge. The secondary constructor maps
 * both DEFAULT and REMOTE_ICON to one layout. The untyped des value decides whether the badge
 * shows and which style it gets. url is either a digits-only resource id or an address loaded
 * through Glide. A tag on the icon view records the last value, so rebinding the same address does
 * not reload it.
 */
package com.valvavia.sly.android.adapter

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.MainTopBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.JsonTextUtils

class HomeActionAdapter(
    layoutResId: SparseIntArray = SparseIntArray(),
    data: List<MainTopBean>?
) :
    StBaseAdapter<MainTopBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Both view types map to the same layout id, so either type inflates the same view.
     */
    constructor(layoutResId: Int, data: List<MainTopBean>? = null) : this(SparseIntArray().apply {
        put(StBaseAdapter.Type.DEFAULT.ordinal, layoutResId)
        put(StBaseAdapter.Type.REMOTE_ICON.ordinal, layoutResId)
    }, data)

    override fun convert(holder: BaseViewHolder, item: MainTopBean) {
        // true shows the badge, and false hides it. A String shows it unless
        // JsonTextUtils.isBlankOrNull rejects it. A Number shows it only above zero: 3 shows, 0
        // hides. null and any other type hide it.
        val isShowDes = when (val ex = item.des) {
            is Boolean -> ex == true
            is String -> !JsonTextUtils.isBlankOrNull(ex)
            is Number -> ex.toFloat() > 0
            else -> false
        }
        // The tile is raised by 1 only while its badge is visible.
        holder.itemView.elevation = if (isShowDes) 1f else 0f
        // Layouts without a des view skip the badge entirely.
        holder.getViewOrNull<View>(R.id.des)?.let { des ->
            des.isVisible = isShowDes
            if (des is TextView) {
                // A Boolean shows the fixed "上新啦" on its own background with no padding. Any other
                // value shows its text with SizeUtils.dp2px(4f) padding on both sides.
                val content = when (item.des) {
                    is Boolean -> {
                        des.setPadding(0, 0, 0, 0)
                        des.setBackgroundResource(R.drawable.ic_my_outfit_des)
                        "上新啦"
                    }
                    else -> {
                        des.setPadding(SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f), 0)
                        des.setBackgroundResource(R.drawable.shape_text_message)
                        // A Number badge shows its toString form, so 3 displays "3".
                        item.des?.toString()
                    }
                }
                des.text = content
            }
        }

        holder.getViewOrNull<TextView>(R.id.name)?.run {
            text = item.name
        }

        holder.getViewOrNull<ImageView>(R.id.icon)?.run {
            val iconAddress = item.url
            // A digits-only url is treated as a drawable resource id. If toIntOrNull overflows,
            // the icon is left empty.
            if (iconAddress != null && TextUtils.isDigitsOnly(iconAddress)) {
                // Recording the resource value as the tag makes the next bind with an address
                // reload it, because the tag no longer matches.
                setTag(R.id.icon, iconAddress)
                // Cancels any Glide request still pending on this view, so a late remote image
                // cannot replace the resource icon.
                Glide.with(this).clear(this)
                setImageDrawable(null)
                iconAddress.toIntOrNull()?.let {
                    setImageResource(it)
                }
            } else if (getTag(R.id.icon) != iconAddress || drawable == null) {
                setTag(R.id.icon, iconAddress)
                setImageDrawable(null)
                // Glide loads into an ImageView as a drawable, so animated icons play.
                GlideImageLoader.getInstance().loadImage(context, iconAddress, this)
            }
        }
    }
}
