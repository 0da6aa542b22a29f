/*
 * Binds a sticker or face-image row. It keeps the base header and places the image where the text
 * bubble would sit, mirrored by sender. The image is loaded through ChatFaceHelper from the
 * message args.
 */
package com.valvavia.sly.android.adapter.im.provider.world

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.helper.ChatFaceHelper
import com.valvavia.sly.android.nim.bean.IMessageBean
import listener.ClickListener

class ImageMsgProvider(
    listener: ClickListener? = null
) : BaseMsgProvider(listener) {

    override fun getLayoutId(): Int {
        return R.layout.item_world_msg_image
    }

    override fun convert(helper: BaseViewHolder, item: IMessageBean) {
        super.convert(helper, item)
        helper.getViewOrNull<ImageView>(R.id.iv_image_face)?.apply {
            val info = item.userInfo
            val isMeSend = info?.userid == getSelfUserId()
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Same anchoring as the base text bubble: own messages span from the parent start
                // to the name with bias 1, others span from the name to the parent end with bias
                // 0.
                startToStart = if (isMeSend) ConstraintLayout.LayoutParams.PARENT_ID else R.id.user_display_name
            }?.apply {
                endToEnd = if (isMeSend) R.id.user_display_name else ConstraintLayout.LayoutParams.PARENT_ID
            }?.apply {
                horizontalBias = if (isMeSend) 1f else 0f
            }.also {
                layoutParams = it
            }

            // A missing faceUrl is passed on as an empty string rather than null.
            ChatFaceHelper.loadFace(
                context,
                item.args?.getString("faceUrl") ?: "",
                this
            )
        }
    }

    override fun getItemViewType(): Int {
        // Type 1 marks face-image rows.
        return 1
    }

}
