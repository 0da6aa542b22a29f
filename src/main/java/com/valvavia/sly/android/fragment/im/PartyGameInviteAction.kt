/*
 * Builds a new party game invite from a game and a level, then sends it as a custom team message
 * in the fragment's session. The attachment is made first because the message text is derived from
 * it. Both beans may be null and are passed on without checks.
 */
package com.valvavia.sly.android.fragment.im

import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.bean.game.PartyGameDetailBean
import com.valvavia.sly.android.bean.game.PartyGameLevelBean
import com.valvavia.sly.android.util.PartyInviteUtils

internal class PartyGameInviteAction(
    private val gameBean: PartyGameDetailBean?,
    private val levelBean: PartyGameLevelBean?,
    private val fragment: SocietyChatFragment,
) : () -> Unit {
    override fun invoke() {
        val attachment = PartyInviteUtils.buildInviteAttachment(this.gameBean, this.levelBean)
        val content = PartyInviteUtils.buildInviteText(attachment)
        val message = MessageBuilder.createCustomMessage(
            fragment.sessionId,
            SessionTypeEnum.Team,
            content,
            attachment
        )
        fragment.sendIMMessage(message)
    }
}
