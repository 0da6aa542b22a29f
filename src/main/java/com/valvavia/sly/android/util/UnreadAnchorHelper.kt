package com.valvavia.sly.android.util

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * The first unread message of a team chat, where the chat opens ("N new messages" jumps there):
 * its uuid is kept per session until the user has read up to it.
 */
object UnreadAnchorHelper {

    fun getAnchorUuid(sessionId: String): String? =
        SharedPreferenceUtil.getFirstUnreadMessageUuid(sessionId).takeIf { it.isNotEmpty() }

    fun setAnchorUuid(sessionId: String, uuid: String) = SharedPreferenceUtil.setFirstUnreadMessageUuid(sessionId, uuid)

    fun clear(sessionId: String) = SharedPreferenceUtil.clearFirstUnreadMessageUuid(sessionId)

    /** The unread count of the team chat [sessionId]. */
    fun getUnreadCount(sessionId: String): Int =
        NIMClient.getService(MsgService::class.java).queryRecentContact(sessionId, SessionTypeEnum.Team)?.unreadCount ?: 0
}
