/*
 * Binds world-chat rows that carry a message attachment, on top of the parent's common row
 * binding. The bubble is aligned right for the current user's messages and left for others, and
 * its background depends on the attachment type. A drawing share and a room invite each sit in a
 * ViewStub that is shown only for the matching attachment type. Each is filled either by the
 * stub's inflate listener or by a direct lookup of the inflated layout. The room invite also
 * fetches the host's profile asynchronously, guarded by a view tag.
 */
package com.valvavia.sly.android.adapter.im.provider.world

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.valvavia.sly.android.R
import com.valvavia.sly.android.api.DrawPictureShareAttachment
import com.valvavia.sly.android.api.PartyGameRoomAttachment
import com.valvavia.sly.android.common.GlideImageLoader
import com.valvavia.sly.android.db.UserProfileUtil
import com.valvavia.sly.android.nim.bean.IMessageBean
import com.valvavia.sly.android.util.AppUtil
import listener.ClickListener

class AttachmentProvider(listener: ClickListener? = null) : BaseMsgProvider(listener) {

    /**
     * Rows whose msgType is 4 are routed here by WorldChatMsgAdapter.getItemType.
     */
    override fun getItemViewType(): Int = 4
    override fun getLayoutId(): Int = R.layout.item_world_msg_attachment

    override fun convert(helper: BaseViewHolder, item: IMessageBean) {
        super.convert(helper, item)
        val attachment = item.message?.attachment
        val userInfo = item.userInfo
        // Compares the sender with the user id cached in BaseItemProvider.
        val isSelf = userInfo?.userid == mUserIdSelf
        helper.getViewOrNull<View>(R.id.attach_container)?.let { container ->
            val params = container.layoutParams as? ConstraintLayout.LayoutParams
            params?.let {
                // Own messages run from the parent start to the name's end with bias 1.0, pushing
                // the bubble right; others run from the name's start to the parent end with bias
                // 0.0.
                it.startToStart =
                    if (isSelf) ConstraintLayout.LayoutParams.PARENT_ID else R.id.user_display_name
                it.endToEnd =
                    if (isSelf) R.id.user_display_name else ConstraintLayout.LayoutParams.PARENT_ID
                it.horizontalBias = if (isSelf) 1.0f else 0.0f
            }
            // Reassigning the modified params makes the container lay itself out again with the
            // new constraints.
            container.layoutParams = params
            container.setBackgroundResource(when (attachment) {
                is DrawPictureShareAttachment -> R.drawable.bg_item_world_attachment_draw
                else -> R.drawable.bg_item_world_msg_default
            })
            container.isSelected = !isSelectMode
        }
        // Both sections run on every bind, so a recycled row hides whichever one does not match.
        bindRoomInviteStub(helper, attachment)
        bindDrawShare(helper, attachment)
    }

    // The stub binds its content when inflated; once inflated, the inflated layout is bound directly.
    fun bindDrawShare(holder: BaseViewHolder, attachment: MsgAttachment?) {
        // Making a ViewStub visible inflates it in place of itself; while hidden, it stays
        // uninflated.
        holder.getViewOrNull<ViewStub>(R.id.view_stub_draw)?.apply {
            visibility = if (attachment is DrawPictureShareAttachment) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                setOnInflateListener { stub, inflated ->
                    inflated.bindDrawShareView(attachment as DrawPictureShareAttachment)
                }
            }
        }
        // Once inflated, the stub has left the hierarchy, so later binds find the section by
        // R.id.inflated_draw and hide or rebind it there.
        holder.getViewOrNull<View>(R.id.inflated_draw)?.apply {
            visibility = if (attachment is DrawPictureShareAttachment) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                bindDrawShareView(attachment as DrawPictureShareAttachment)
            }
        }
    }

    /**
     * Tapping the avatar reports the painter's id. Tapping the picture previews that one URL, and
     * does nothing unless the top activity is a FragmentActivity.
     */
    fun View.bindDrawShareView(attachment: DrawPictureShareAttachment) {
        findViewById<ImageView>(R.id.tv_user_avatar)?.apply {
            GlideImageLoader.getLoader().loadImage(context, attachment.painterAvatar, this)
            setOnClickListener {
                listener?.onUserClick(attachment.painterUserId)
            }
        }
        findViewById<TextView>(R.id.tv_user_name)?.apply {
            text = attachment.painterName
        }
        findViewById<ImageView>(R.id.tv_user_draw)?.apply {
            GlideImageLoader.getLoader().loadImage(context, attachment.pictureUrl, this)
        }
        findViewById<View>(R.id.tv_user_draw).setOnClickListener {
            val topActivity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return@setOnClickListener
            AppUtil.previewImages(topActivity, imageUrls = arrayListOf(attachment.pictureUrl))
        }
    }

    fun bindRoomInviteStub(holder: BaseViewHolder, attachment: MsgAttachment?) {
        holder.getViewOrNull<ViewStub>(R.id.view_stub_room_invite)?.apply {
            visibility =
                if (attachment is PartyGameRoomAttachment) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                setOnInflateListener { stub, inflated ->
                    inflated.bindRoomInvite(attachment as PartyGameRoomAttachment)
                }
            }
        }
        holder.getViewOrNull<View>(R.id.inflated_room_invite)?.apply {
            visibility =
                if (attachment is PartyGameRoomAttachment) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                bindRoomInvite(attachment as PartyGameRoomAttachment)
            }
        }
    }

    fun View.bindRoomInvite(attachment: PartyGameRoomAttachment) {
        // partyMode 2 gets the fixed 2V2 team-match title; any other mode shows the player count,
        // so userCount 4 reads as the game name followed by 4人场.
        val title = if (attachment.partyMode == 2)
            "${attachment.gameName}组队赛2V2"
        else "${attachment.gameName}${attachment.userCount}人场"
        findViewById<TextView>(R.id.tv_title)?.text = title
        findViewById<TextView>(R.id.tv_join)?.apply {
            setOnClickListener {
                listener?.onLinkClick(attachment.roomId)
            }
        }
        findViewById<ImageView>(R.id.iv_game_logo)?.apply {
            GlideImageLoader.getLoader().loadImage(context, attachment.gameLogo, this)
        }
        // The description is cleared, then set when the host's profile arrives in the callback
        // if the view is still bound to this attachment.
        val desView = findViewById<TextView>(R.id.tv_des)
        desView?.text = ""
        // The tag holds this exact attachment, and the callback compares by identity, so a
        // recycled row rebound to another attachment, even an equal one, is left alone.
        desView?.tag = attachment
        UserProfileUtil.getInstance()
            .fetchProfile(attachment.tempHownerId) {
                desView?.takeIf { v -> v.tag === attachment }?.apply {
                    text = "${it.displayName}邀请你来玩${attachment.gameName}"
                }
            }
        // All six seats are made visible first, since an earlier bind may have hidden some.
        listOf(
            findViewById<ImageView>(R.id.iv_mike_0)?.apply {
                visibility = View.VISIBLE
            },
            findViewById<ImageView>(R.id.iv_mike_1)?.apply { visibility = View.VISIBLE },
            findViewById<ImageView>(R.id.iv_mike_2)?.apply { visibility = View.VISIBLE },
            findViewById<ImageView>(R.id.iv_mike_3)?.apply { visibility = View.VISIBLE },
            findViewById<ImageView>(R.id.iv_mike_4)?.apply { visibility = View.VISIBLE },
            findViewById<ImageView>(R.id.iv_mike_5)?.apply { visibility = View.VISIBLE },
        ).apply {
            attachment.userAvatars.forEachIndexed { index, url ->
                GlideImageLoader.getLoader().loadImage(context, url, getOrNull(index))
            }
            // Seats past the last avatar are cleared so old images do not linger: with 3 avatars,
            // seats 3 to 5 lose their image.
            for (index in attachment.userAvatars.size until size) {
                getOrNull(index)?.setImageDrawable(null)
            }
            // Seats from userCount up to index 5 are hidden: userCount 4 hides seats 4 and 5,
            // while 6 or more hides none.
            if (attachment.userCount < 6) {
                for (index in attachment.userCount until 6) {
                    getOrNull(index)?.visibility = View.GONE
                }
            }
        }
        attachment.userAvatars.size.also { fetchedCount ->
            findViewById<TextView>(R.id.tv_mike_num)?.apply {
                // The count shown is the avatar count capped at userCount, followed by a slash;
                // with 5 avatars and userCount 4, the two labels read 4/ and 4.
                val text: String = if (fetchedCount <= (attachment.userCount)) {
                    String.format("%d/", fetchedCount)
                } else {
                    String.format("%d/", attachment.userCount)
                }
                this.text = text
            }
            findViewById<TextView>(R.id.tv_mike_size)?.apply {
                text = attachment.userCount.toString()
            }
        }
    }
}
