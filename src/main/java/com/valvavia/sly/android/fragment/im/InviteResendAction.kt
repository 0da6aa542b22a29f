/*
 * Sends an existing invite attachment again as a new custom P2P message, building only its text
 * afresh.
 */
package com.valvavia.sly.android.fragment.im

import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.api.PartyGameInviteAttachment
import com.valvavia.sly.android.util.PartyInviteUtils

class InviteResendAction(
    private val attachment: PartyGameInviteAttachment,
    private val fragment: P2PChatFragment
) : () -> Unit {

    override fun invoke() {
        val msgContent = PartyInviteUtils.helper.buildInviteText(attachment)
        // sessionId is read when invoked, not when the action is built.
        val message = MessageBuilder.createCustomMessage(fragment.sessionId, SessionTypeEnum.P2P, msgContent, attachment)
        fragment.sendIMMessage(message)
    }
}
