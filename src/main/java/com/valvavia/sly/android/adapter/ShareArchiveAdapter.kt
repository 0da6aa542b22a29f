/*
 * Binds RowX archive entries into rows, switching between a shared-archive form and a plain one.
 * It highlights the row at lastPosition and shows the use label only for items flagged isSelected.
 * A row counts as shared when shareNo is non-empty and useType is not 3. Otherwise the label is
 * the trial text for useType 3 or the personal text for any other value, and the sharing views are
 * hidden.
 */
package com.valvavia.sly.android.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.RowX
import com.valvavia.sly.android.common.GlideImageLoader

class ShareArchiveAdapter(layoutResId: Int, data: MutableList<RowX>?)
    : BaseQuickAdapter<RowX, BaseViewHolder>(layoutResId, data) {
    /**
     * Defaults to 0, so the first row starts highlighted; it is compared with
     * absoluteAdapterPosition.
     */
    var lastPosition = 0

    override fun convert(holder: BaseViewHolder, item: RowX) {
        if (!TextUtils.isEmpty(item.shareNo) && item.useType != 3) {
            holder.setText(R.id.name_tv, "社团存档")
            holder.setGone(R.id.info_tv, false)
            holder.setGone(R.id.use_tv, false)
            holder.setGone(R.id.cause_tv, false)
            holder.setGone(R.id.share_head, false)
            holder.setGone(R.id.share_tv, false)
            holder.setGone(R.id.delete_img, false)
        } else {
            val name = if (item.useType == 3) {
                "试玩存档"
            } else {
                "个人存档"
            }
            holder.setText(R.id.name_tv, name)
            holder.setGone(R.id.info_tv, true)
            holder.setGone(R.id.use_tv, true)
            holder.setGone(R.id.cause_tv, true)
            holder.setGone(R.id.share_head, true)
            holder.setGone(R.id.share_tv, true)
            holder.setGone(R.id.delete_img, true)
        }
        if (holder.absoluteAdapterPosition == lastPosition) {
            holder.setTextColorRes(R.id.name_tv, R.color.white)
            holder.setVisible(R.id.select_img, true)
        } else {
            holder.setTextColorRes(R.id.name_tv, R.color.font_color_hit)
            holder.setVisible(R.id.select_img, false)
        }
        // This overrides the use_tv setting above: setVisible switches between VISIBLE and
        // INVISIBLE, so use_tv depends only on isSelected and takes space even in the plain form.
        if (item.isSelected) {
            holder.setVisible(R.id.use_tv, true)
        } else {
            holder.setVisible(R.id.use_tv, false)
        }
        holder.setText(R.id.info_tv, item.archiveRemark)
        GlideImageLoader.getInstance().loadImage(context, item.userProfile?.avatar, holder.getView(R.id.share_head))
    }
}
