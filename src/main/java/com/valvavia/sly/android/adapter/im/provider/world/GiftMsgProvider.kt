/*
 * Binds a gift row on top of the shared header that BaseMsgProvider draws. The card body is
 * aligned like a text bubble. Its content comes from one of two sources. A ShareCardAttachment
 * supplies the title, description and image. Otherwise the message args supply a generated title
 * and the gift image. Each branch sets the visibility of both image views and the description
 * explicitly, so a recycled row never shows leftovers from another gift.
 */
package com.valvavia.sly.android.adapter.im.provider.world

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvavia.sly.android.R
import com.valvavia.sly.android.api.ShareCardAttachment
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.nim.bean.IMessageBean
import listener.ClickListener

class GiftMsgProvider(
    listener: ClickListener? = null
) : BaseMsgProvider(listener) {

    override fun getLayoutId(): Int {
        return R.layout.item_world_msg_gift
    }

    override fun convert(helper: BaseViewHolder, item: IMessageBean) {
        // The base binding runs first, so the avatar, name and time are already set before the
        // card is filled in.
        super.convert(helper, item)
        val message = item.message
        val attachment = message?.attachment
        val info = item.userInfo
        val isMeSend = info?.userid == getSelfUserId()
        helper.getViewOrNull<View>(R.id.ll_share_card_msg_body)?.apply {
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                startToStart = if (isMeSend) ConstraintLayout.LayoutParams.PARENT_ID else R.id.user_display_name
            }?.apply {
                endToEnd = if (isMeSend) R.id.user_display_name else ConstraintLayout.LayoutParams.PARENT_ID
            }?.apply {
                horizontalBias = if (isMeSend) 1f else 0f
            }.also {
                layoutParams = it
            }

            // The card's selected state is the inverse of isFloating(), unlike the text bubble,
            // where it follows the sender.
            isSelected = !isFloating()
        }
        if (attachment is ShareCardAttachment) {
            helper.getViewOrNull<TextView>(R.id.tv_share_card_title)?.text = attachment.title
            helper.getViewOrNull<TextView>(R.id.tv_share_card_content)?.apply {
                visibility = View.VISIBLE
                text = attachment.desc
            }
            // Gift type "5" shows the image in the outfit view and hides the regular one; every
            // other type does the opposite, with the same image URL either way.
            if (attachment.gift_type == "5") {
                helper.getViewOrNull<ImageView>(R.id.iv_share_card_image_outfit)?.apply {
                    visibility = View.VISIBLE
                    GlideImageLoader.getInstance().load(
                            context,
                            attachment.url_image,
                            this
                    )
                }
                helper.getViewOrNull<ImageView>(R.id.iv_share_card_image)?.apply {
                    visibility = View.GONE
                }
            } else {
                helper.getViewOrNull<ImageView>(R.id.iv_share_card_image_outfit)?.apply {
                    visibility = View.GONE
                }
                helper.getViewOrNull<ImageView>(R.id.iv_share_card_image)?.apply {
                    visibility = View.VISIBLE
                    GlideImageLoader.getInstance().load(
                            context,
                            attachment.url_image,
                            this
                    )
                }
            }
        } else {
            helper.getViewOrNull<TextView>(R.id.tv_share_card_title)?.apply {
                // Builds the title from args; for example userNameB "Ann", giftNum 3 and giftName
                // "Rose" give "送给 Ann 3个Rose". The default count of 1 applies when args itself is
                // null, and missing strings become empty.
                text = "送给 ${item.args?.getString("userNameB") ?: ""} ${item.args?.getInt("giftNum") ?: 1}个${item.args?.getString("giftName") ?: ""}"
            }
            helper.getViewOrNull<TextView>(R.id.tv_share_card_content)?.apply {
                visibility = View.GONE
            }
            helper.getViewOrNull<ImageView>(R.id.iv_share_card_image_outfit)?.apply {
                visibility = View.GONE
            }
            helper.getViewOrNull<ImageView>(R.id.iv_share_card_image)?.apply {
                visibility = View.VISIBLE
                // Without an attachment, the image always comes from the args key giftImage, and
                // the description stays hidden.
                GlideImageLoader.getInstance().load(
                        context,
                        item.args?.getString("giftImage"),
                        this
                )
            }
        }
    }

    override fun getItemViewType(): Int {
        // Type 3 identifies gift rows among the world-chat providers.
        return 3
    }

}
