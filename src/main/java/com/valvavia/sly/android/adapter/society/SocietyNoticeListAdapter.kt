/*
 * Binds notice rows for a list that supports load-more. Each row shows an optional image, the
 * editor, edit time and view count, and a confirmation label. It also shows a review icon and the
 * content text, prefixed with pinned and newcomer icons, coloured by read state. The wording of
 * the confirmation label depends on the confirmVisible field, which is read each time a row is
 * bound. Rows that are already bound keep their old text until they are rebound.
 */
package com.valvavia.sly.android.adapter.society

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.bean.society.NoticeBean
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.util.AppUtil

class SocietyNoticeListAdapter : BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.item_society_notice, null), LoadMoreModule {

    /**
     * When true, the label shows confirmation across all members ("all confirmed" or a count).
     * When false, it shows only whether this notice is confirmed.
     */
    var confirmVisible = false

    public override fun convert(holder: BaseViewHolder, item: NoticeBean) {
        // The image is shown only for a non-null, non-empty URL. Otherwise it is set to gone so a
        // recycled row does not show an earlier image.
        if (!item.image.isNullOrEmpty()) {
            GlideImageLoader.getInstance().loadImage(context, item.image, holder.getView<ImageView>(R.id.iv_image))
            holder.setVisible(R.id.iv_image, true)
        } else {
            holder.setGone(R.id.iv_image, true)
        }

        holder.setText(R.id.tv_user_name, item.updateUserName)
                .setText(R.id.tv_edit_time, "编辑于" + AppUtil.formatTime(item.updateTime))
                .setText(R.id.tv_view, item.viewNum.toString())

        // allConfirmed is checked before isConfirmed, so a fully confirmed notice always shows the
        // "all confirmed" text. For example, a confirmed notice with confirmedNum 5 shows "5人已确认".
        if (confirmVisible) {
            if (item.allConfirmed()) {
                val tvConfirm = holder.getView<TextView>(R.id.tv_confirm)
                tvConfirm.text = "全员已确认"
                tvConfirm.isSelected = true
            } else if (item.isConfirmed) {
                val tvConfirm = holder.getView<TextView>(R.id.tv_confirm)
                tvConfirm.text = String.format("%s人已确认", item.confirmedNum)
                tvConfirm.isSelected = true
            } else {
                val tvConfirm = holder.getView<TextView>(R.id.tv_confirm)
                tvConfirm.text = "待确认"
                tvConfirm.isSelected = false
            }
        } else {
            if (item.isConfirmed) {
                val tvConfirm = holder.getView<TextView>(R.id.tv_confirm)
                tvConfirm.text = "已确认"
                tvConfirm.isSelected = true
            } else {
                val tvConfirm = holder.getView<TextView>(R.id.tv_confirm)
                tvConfirm.text = "待确认"
                tvConfirm.isSelected = false
            }
        }

        // The label text is always set above, but it stays visible only when the notice needs
        // confirmation and has passed review.
        if (item.needConfirm() && item.reviewPass()) {
            holder.setVisible(R.id.tv_confirm, true)
        } else {
            holder.setGone(R.id.tv_confirm, true)
        }

        // The review icon is gone when reviewPass is true, so it appears only on notices that have
        // not passed review.
        holder.setGone(R.id.iv_review, item.reviewPass())

        // The spannable is built in order: pinned icon, newcomer icon, then the content. Each icon
        // is followed by a 6dp space, and create() applies the result to the TextView.
        val utils = SpanUtils.with(holder.getView<TextView>(R.id.tv_content))
        if (item.isTop()) {
            utils.appendImage(R.drawable.ic_text_pinned).appendSpace(SizeUtils.dp2px(6.0f))
        }
        if (item.isSendNewcomer()) {
            utils.appendImage(R.drawable.ic_send_new_member).appendSpace(SizeUtils.dp2px(6.0f))
        }
        utils.append(item.content).create()

        // Read notices use color_666666 and unread notices use color_333333. The colour is set on
        // both branches to override a recycled row.
        if (item.isRead()) {
            holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_666666))
        } else {
            holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.color_333333))
        }
    }
}
