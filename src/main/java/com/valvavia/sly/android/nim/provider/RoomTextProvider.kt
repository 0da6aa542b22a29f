/*
 * Binds a plain text chat row: the avatar, then one line made of an optional mic-seat or
 * super-admin label, the sender name and the message text. convert applies the same label rules as
 * the image row, but puts the content after the colon instead of loading a face image. Taps on the
 * row go through onClick to listener.onUserClick. View type 0 selects this provider.
 */
package com.valvavia.sly.android.nim.provider

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.thirdgame.view.LeadingMarginView
import listener.ClickListener

/**
 * With a null listener no one gets the super-admin label and row taps are ignored.
 */
class RoomTextProvider(var listener: ClickListener? = null) : BaseItemProvider<IMessageBean>() {

    private val labelWidth: Int by lazy {
        SizeUtils.dp2px(20f)
    }
    private val labelHeight: Int by lazy {
        SizeUtils.dp2px(11f)
    }

    companion object {
        // Single character that the label span is drawn over
        const val PLACEHOLDER = " "
    }

    override fun convert(helper: BaseViewHolder, item: IMessageBean) {
        val ivAvatar = helper.getView<ImageView>(R.id.iv_msg_avatar)
        Glide.with(context)
            .load(item.userInfo?.avatar)
            .placeholder(0)
            .error(R.mipmap.place_holder)
            .into(ivAvatar)

        val msgContent = helper.getView<TextView>(R.id.tv_content)
        // Name and content form one string: display name A with content hi gives A：hi.
        val name = item.userInfo?.displayName.orEmpty() + "：${item.content}"
        val args = item.args
        // -1 when args is null; only a non-negative index adds a seat label.
        val micIndex = args?.getInt("micIndex") ?: -1
        val msgBuilder = SpannableStringBuilder()
        val labelTv = View.inflate(context, R.layout.view_msg_item_label, null) as TextView
        val labelSpan = LeadingMarginView(labelTv, labelWidth, labelHeight)
        // A seat label takes precedence, so admins on a mic show only the seat number.
        if (micIndex >= 0) {
            // Seats are 1-based: micIndex 2 gives 3号.
            labelTv.text = String.format("%s号", micIndex + 1)
            labelTv.setBackgroundResource(R.drawable.shape_label_mic)
            msgBuilder.append(PLACEHOLDER)
            // The exclusive span stays on the placeholder alone and does not grow over the text
            // appended after it.
            msgBuilder.setSpan(labelSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // A missing listener means no admin label.
            val isAdmin = listener?.isSuperAdmin(item.userInfo?.userid) ?: false
            if (isAdmin) {
                labelTv.text = "超管"
                labelTv.setBackgroundResource(R.drawable.shape_label_super)
                msgBuilder.append(PLACEHOLDER)
                msgBuilder.setSpan(labelSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                msgBuilder.removeSpan(labelSpan)
            }
        }

        // Appended after the optional placeholder, so the label keeps index 0.
        msgBuilder.append(name)
        msgContent.text = msgBuilder
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: IMessageBean, position: Int) {
        // Senders without an id are reported as 0L.
        listener?.onUserClick(data.userInfo?.userid ?: 0L)
    }

    override fun getItemViewType(): Int {
        // Must stay distinct from 1, 2 and -1.
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.item_room_msg_text
    }
}
