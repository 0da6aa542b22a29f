/*
 * Binds game save entries to rows. The use flag swaps the background, icon, name colour and load
 * or reload label, and the type code sets a coloured label plus the visibility of the info icon,
 * save control and load control. Views are reset on both sides of each condition so recycled rows
 * carry no stale state.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.sdk.bean.GameFileBean

/**
 *    archive  old
 */
class ArchiveAdapterOld : BaseQuickAdapter<GameFileBean, BaseViewHolder> {


    /**
     * Only forwards the layout and initial list to BaseQuickAdapter; there is no extra state.
     */
    constructor(layoutResId: Int, data: MutableList<GameFileBean>?) : super(layoutResId, data)

    override fun convert(holder: BaseViewHolder, item: GameFileBean) {
        if (item.use == 1) {
            //使用
            holder.setBackgroundResource(R.id.gl_item_ll, R.drawable.gl_item_selected)
            holder.setImageResource(R.id.icon_gl, R.drawable.icon_gl_selected)
            holder.setTextColor(R.id.gl_name_tv, Color.parseColor("#FFFFFF"))
            holder.setImageResource(R.id.load_icon, R.drawable.icon_gl_reload)
            holder.setText(R.id.load_tv, "重载")
            holder.setGone(R.id.gl_use_img, false)
        } else {
            //未使用
            holder.setBackgroundResource(R.id.gl_item_ll, R.drawable.shape_gl_item_bg)
            holder.setImageResource(R.id.icon_gl, R.drawable.icon_gl_normal)
            // The not-loaded colour comes from a colour resource, so it is resolved through the
            // row's context.
            holder.setTextColor(R.id.gl_name_tv, ContextCompat.getColor(holder.itemView.context, R.color.color_999999))
            holder.setImageResource(R.id.load_icon, R.drawable.icon_gl_load)
            holder.setText(R.id.load_tv, "载入")
            holder.setGone(R.id.gl_use_img, true)
        }

        // The file name is shown as given, with no timestamp parsing.
        holder.setText(R.id.gl_name_tv, item.fileName)
        // Reset to visible first, since only the manual branch may hide it on a reused row.
        holder.setGone(R.id.gl_load_layout, false)
        // Only types 1 to 3 get a type label; other types show none. The info icon shows only for temporary entries (type 3).
        when (item.type) {
            1 -> {
                holder.setText(R.id.gl_type_tv, "自动")
                holder.setTextColor(R.id.gl_type_tv, Color.parseColor("#F57F36"))
                holder.setGone(R.id.temp_info_icon, true)
                holder.setGone(R.id.gl_save_layout, true)
            }
            2 -> {
                holder.setText(R.id.gl_type_tv, "手动")
                holder.setTextColor(R.id.gl_type_tv, Color.parseColor("#57BEFF"))
                holder.setGone(R.id.temp_info_icon, true)
                // Manual entries always show the save control here, with no preference check.
                holder.setGone(R.id.gl_save_layout, false)

                // A non-positive id hides the load control, so only persisted manual saves can be
                // loaded.
                if (item.id <= 0L) {
                    holder.setGone(R.id.gl_load_layout, true)
                } else {
                    holder.setGone(R.id.gl_load_layout, false)
                }
            }
            3 -> {
                holder.setText(R.id.gl_type_tv, "临时")
                holder.setTextColor(R.id.gl_type_tv, Color.parseColor("#57FAF0"))
                holder.setGone(R.id.temp_info_icon, false)
                holder.setGone(R.id.gl_save_layout, true)
            }
            else -> {
                // The label text is cleared rather than hidden, so a reused row shows an empty
                // label instead of an old one.
                holder.setText(R.id.gl_type_tv, "")
                holder.setGone(R.id.temp_info_icon, true)
                holder.setGone(R.id.gl_save_layout, true)
            }
        }
    }
}
