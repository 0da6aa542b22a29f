/*
 * Builds and sends a room-invite custom message when clicked. It reads the user picked in a
 * RoomPartyInvitePopup and resolves a P2P session account for that user against the cached login
 * account. The stored room details are wrapped in a VoiceRoomInviteAttachment, and the message
 * goes to BaseActivity.sendInviteMessage along with the invited user's id.
 */
package com.valvavia.sly.android.activity

import android.view.View
import app.listener.ClickListener
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.api.VoiceRoomInviteAttachment
import com.valvavia.sly.android.dialog.room.RoomPartyInvitePopup
import com.valvavia.sly.android.util.AppUtil

class InviteSendClickListener(
    private val orderPopup: BasePopupView,
    private val inviteTitle: String,
    private val inviteCover: String,
    private val inviteRoomId: String,
    private val inviteRoomType: String,
    private val inviteRoomNo: String,
    private val baseActivity: BaseActivity
) : ClickListener {

    override fun onClick(v: View?) {
        // The cast throws if the popup is any other type, and a null userProfile ends the click
        // with nothing sent.
        val userBean =
            (orderPopup as RoomPartyInvitePopup).getClickUserData().userProfile ?: return
        val inviteUserId = userBean.id
        val currentAccount =
            (CacheDiskStaticUtils.getSerializable("nim_login_account") as LoginInfo?)?.account
        val roomInviteTargetId = AppUtil
            .getSessionAccount("$inviteUserId", currentAccount)
        val roomInviteMessage = MessageBuilder.createCustomMessage(
            roomInviteTargetId, SessionTypeEnum.P2P, "快来房间和我一起玩吧～",
            VoiceRoomInviteAttachment(
                inviteTitle, inviteCover, inviteRoomId,
                inviteRoomType, inviteRoomNo
            )
        )
        baseActivity.sendInviteMessage(
            roomInviteTargetId, roomInviteMessage,
            inviteUserId
        )
    }

}
