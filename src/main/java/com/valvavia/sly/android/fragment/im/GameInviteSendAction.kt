/*
 * When invoked, builds a party game invite from the chosen game and level and sends it as a custom
 * P2P message to the fragment's session.
 */
package com.valvavia.sly.android.fragment.im

import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.game.PartyGameLevelBean
import com.valvavia.sly.android.util.PartyInviteUtils

class GameInviteSendAction(
    private val gameBean: PartyGameDetailBean?,
    private val levelBean: PartyGameLevelBean?,
    private val fragment: P2PChatFragment
) : () -> Unit {

    override fun invoke() {
        val attachment = PartyInviteUtils.helper.buildInviteAttachment(gameBean, levelBean)
        // The message text is derived from the attachment, so it matches the invite it carries.
        val msgContent = PartyInviteUtils.helper.buildInviteText(attachment)
        val message = MessageBuilder.createCustomMessage(fragment.sessionId, SessionTypeEnum.P2P, msgContent, attachment)
        fragment.sendIMMessage(message)
    }
}
