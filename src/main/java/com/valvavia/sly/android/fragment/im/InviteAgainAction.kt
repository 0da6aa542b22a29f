/*
 * Resends an existing party game invite as a custom team message in the fragment's session, with
 * the text built from that same attachment.
 */
package com.valvavia.sly.android.fragment.im

import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valvavia.sly.android.api.PartyGameInviteAttachment
import com.valvavia.sly.android.util.PartyInviteUtils

internal class InviteAgainAction(
    private val attachment: PartyGameInviteAttachment,
    private val fragment: SocietyChatFragment,
) : () -> Unit {

    override fun invoke() {
        val content = PartyInviteUtils.buildInviteText(this.attachment)
        // The session type is fixed to a team chat, whatever session the fragment holds.
        val message =
            MessageBuilder.createCustomMessage(
                fragment.sessionId,
                SessionTypeEnum.Team,
                content,
                this.attachment
            )
        fragment.sendIMMessage(message)
    }
}
