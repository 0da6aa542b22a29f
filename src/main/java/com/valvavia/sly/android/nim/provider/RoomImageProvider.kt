/*
 * Binds a room chat row that shows the sender's avatar, a name line with an optional leading
 * label, and a face image whose address comes from the message args. convert reads userInfo and
 * args and builds a SpannableStringBuilder. When the sender sits on a mic or is a super admin, a
 * placeholder character at index 0 carries a LeadingMarginView label, and the name follows it.
 * Taps on the content text reach onChildClick through the id registered in init and are forwarded
 * to listener.onUserClick. View type 1 is what pairs items with this provider.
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
import com.valvavia.sly.android.helper.ChatFaceHelper
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.thirdgame.view.LeadingMarginView
import listener.ClickListener

/**
 * listener is optional: without it no sender gets the super-admin label and taps on the content do
 * nothing.
 */
class RoomImageProvider(var listener: ClickListener? = null) : BaseItemProvider<IMessageBean>() {

    /**
     * The label size is converted from dp to pixels once, on first use, and reused for every
     * LeadingMarginView this provider creates.
     */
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

    init {
        // Registering the content text makes taps on it arrive at onChildClick below.
        addChildClickViewIds(R.id.tv_content)
    }

    override fun convert(helper: BaseViewHolder, item: IMessageBean) {
        val ivAvatar = helper.getView<ImageView>(R.id.iv_msg_avatar)
        Glide.with(context)
            .load(item.userInfo?.avatar)
            .placeholder(0)
            .error(R.mipmap.place_holder)
            .into(ivAvatar)
        val msgContent = helper.getView<TextView>(R.id.tv_content)

        val ivFace = helper.getView<ImageView>(R.id.iv_image_face)
        val displayName = item.userInfo?.displayName.orEmpty()
        // The full-width colon always ends the name, so with no user info the line is just the
        // colon.
        val name = "$displayName："
        val args = item.args
        // -1 when args is null; any negative index means no seat label.
        val micIndex = args?.getInt("micIndex") ?: -1
        val faceUrl = args?.getString("faceUrl").orEmpty()

        val msgBuilder = SpannableStringBuilder()
        val labelTv = View.inflate(context, R.layout.view_msg_item_label, null) as TextView
        val labelSpan = LeadingMarginView(labelTv, labelWidth, labelHeight)
        // The mic check comes first, so a super admin who sits on a mic shows only the seat label.
        if (micIndex >= 0) {
            // Seats are shown 1-based: micIndex 0 gives 1号.
            labelTv.text = String.format("%s号", micIndex + 1)
            labelTv.setBackgroundResource(R.drawable.shape_label_mic)
            msgBuilder.append(PLACEHOLDER)
            // The span covers exactly the placeholder (0 to 1), and being exclusive at both ends
            // keeps the name appended next outside it.
            msgBuilder.setSpan(labelSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // A missing listener counts as not admin; the userid is passed on even when it is
            // null.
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

        // The name goes after the optional placeholder, so a label, when present, stays at index
        // 0.
        msgBuilder.append(name)
        msgContent.text = msgBuilder
        // faceUrl falls back through orEmpty when args or the key is absent.
        ChatFaceHelper.loadFace(context, faceUrl, ivFace)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: IMessageBean, position: Int) {
        // A sender without an id is reported as 0L.
        listener?.onUserClick(data.userInfo?.userid ?: 0L)
    }

    override fun getItemViewType(): Int {
        // Must differ from the 0, 2 and -1 used by the other providers.
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_room_msg_image
    }
}
