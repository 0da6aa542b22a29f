/*
 * Binds game save entries to list rows. The use flag picks the loaded or not-loaded styling and
 * the reload or load label. The file name is parsed as a "yyyy-MM-dd HH:mm" timestamp to fill
 * separate date and time views. The type code picks a coloured label and decides whether the save
 * and load controls show, and for manual entries the save control also depends on a stored
 * preference matched against the adapter's shareNo. Each view is set on both sides of every
 * condition, so a recycled row never keeps the state of the entry it showed before.
 */
package com.valvavia.sly.android.adapter

import android.graphics.Color
import android.text.TextUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.sdk.bean.GameFileBean

/**
 *    archive   new
 */
class ArchiveAdapter : BaseQuickAdapter<GameFileBean, BaseViewHolder> {

    /**
     * Compared with the stored "current_use_share_no" preference for manual entries. It defaults
     * to "", so with nothing stored both sides are "" and the save control shows; a null shareNo
     * never equals the "" default.
     */
    val shareNo: String?

    constructor(layoutResId: Int, data: MutableList<GameFileBean>?, shareNo: String? = "") : super(layoutResId, data) {
        this.shareNo = shareNo
    }

    override fun convert(holder: BaseViewHolder, item: GameFileBean) {
        // Only 1 counts as in use; any other value, including 0, takes the not-loaded styling.
        if (item.use == 1) {
            //使用
            holder.setBackgroundResource(R.id.gl_item_ll, R.drawable.gl_item_selected_new)
            holder.setImageResource(R.id.load_icon, R.drawable.icon_gl_reload)
            holder.setText(R.id.load_tv, "重载")
            holder.setGone(R.id.gl_use_img, false)
        } else {
            //未使用
            holder.setBackgroundResource(R.id.gl_item_ll, R.drawable.shape_gl_item_bg)
            holder.setImageResource(R.id.load_icon, R.drawable.icon_gl_load)
            holder.setText(R.id.load_tv, "载入")
            holder.setGone(R.id.gl_use_img, true)
        }

        // A name that does not match the pattern gives null. The name is then shown whole as the
        // date and the time view is hidden.
        val date = TimeUtils.string2Date(item.fileName, "yyyy-MM-dd HH:mm")
        if (date == null) {
            holder.setText(R.id.gl_date_tv, item.fileName)
            holder.setVisible(R.id.gl_time_tv, false)
        } else {
            holder.setText(R.id.gl_date_tv, TimeUtils.date2String(date, "yyyy-MM-dd"))
            holder.setText(R.id.gl_time_tv, TimeUtils.date2String(date, "HH:mm"))
            holder.setVisible(R.id.gl_time_tv, true)
        }

        // Visible by default on every bind, because only type 2 can hide it and a reused row would
        // otherwise keep a hidden load control.
        holder.setGone(R.id.gl_load_layout, false)
        when (item.type) {
            1 -> {
                holder.setGone(R.id.gl_type_tv, false)
                holder.setText(R.id.gl_type_tv, "自动")
                holder.setTextColor(R.id.gl_type_tv, Color.parseColor("#F57F36"))
                holder.setGone(R.id.gl_save_layout, true)
            }
            2 -> {
                holder.setGone(R.id.gl_type_tv, false)
                holder.setText(R.id.gl_type_tv, "手动")
                holder.setTextColor(R.id.gl_type_tv, Color.parseColor("#57BEFF"))
                // TextUtils.equals also treats two nulls as equal, but the stored value falls back
                // to "", so only a matching non-null shareNo passes.
                if(TextUtils.equals(SPStaticUtils.getString("current_use_share_no", ""), shareNo)){
                    holder.setGone(R.id.gl_save_layout, false)
                }else {
                    holder.setGone(R.id.gl_save_layout, true)
                }

                // Manual entries without a positive id hide the load control.
                if (item.id <= 0L) {
                    holder.setGone(R.id.gl_load_layout, true)
                } else {
                    holder.setGone(R.id.gl_load_layout, false)
                }
            }
            3 -> {
                holder.setGone(R.id.gl_type_tv, false)
                holder.setText(R.id.gl_type_tv, "临时")
                holder.setTextColor(R.id.gl_type_tv, Color.parseColor("#57FAF0"))
                holder.setGone(R.id.gl_save_layout, true)
            }
            4 ->{
                holder.setGone(R.id.gl_type_tv, false)
                holder.setText(R.id.gl_type_tv, "共享")
                holder.setTextColor(R.id.gl_type_tv, Color.parseColor("#BB72FF"))
                holder.setGone(R.id.gl_save_layout, true)
            }
            else -> {
                // Unknown type codes show neither the type label nor the save control.
                holder.setGone(R.id.gl_type_tv, true)
                holder.setGone(R.id.gl_save_layout, true)
            }
        }
    }
}
