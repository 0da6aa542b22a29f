/*
 * Binds cover picker tiles from CoverBean items, where an id of -1 is a "no cover" tile drawn from
 * a fixed drawable, with a dark variant when darkMode is set, and with all overlay icons hidden.
 * Every other tile loads coverImgUrl, shows the delete and preview icons, shows a status icon, and
 * is selected when its layout position equals lastPosition. lastPosition is read only in convert,
 * so a change shows on a tile only when that tile is bound again.
 */
package com.valvavia.sly.android.adapter

import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.CoverBean
import com.valvavia.sly.android.common.GlideImageLoader

class CoverAdapter(
    layoutResId: Int, data: MutableList<CoverBean>?,
    private val darkMode: Boolean = false
) : BaseQuickAdapter<CoverBean, BaseViewHolder>(layoutResId, data) {
    //上次选中的position
    var lastPosition = -1
    override fun convert(holder: BaseViewHolder, item: CoverBean) {
        // The "no cover" tile is never drawn selected.
        if (item.id == -1) {
            holder.itemView.isSelected = false
            holder.setGone(R.id.cover_status_img, true)
            holder.setGone(R.id.delete_cover_img, true)
            holder.setGone(R.id.preview_cover_img, true)
            holder.setImageResource(
                R.id.cover_img,
                if (darkMode) R.drawable.ic_none_cover_dark else R.drawable.ic_none_cover
            )
        } else {
            // With lastPosition 2, only the tile at layout position 2 is selected; the initial -1
            // matches none.
            holder.itemView.isSelected = holder.layoutPosition == lastPosition
            holder.setGone(R.id.delete_cover_img, false)
            holder.setGone(R.id.preview_cover_img, false)
            val cover_status_img = holder.getView<ImageView>(R.id.cover_status_img)
            // Status 0 and 2 show their own icons and 1 hides it; any other value leaves the icon
            // as it is.
            when (item.status) {
                0 -> {
                    cover_status_img.isVisible = true
                    cover_status_img.setImageResource(R.drawable.cover_verify)
                }
                1 -> cover_status_img.isVisible = false
                2 -> {
                    cover_status_img.isVisible = true
                    cover_status_img.setImageResource(R.drawable.cover_use)
                }
            }
            GlideImageLoader.instance.load(context, item.coverImgUrl, holder.getView(R.id.cover_img))
        }
    }
}
