package com.valvavia.sly.android.util

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * The first unread message of a team chat, where the chat opens ("N new messages" jumps there):
 * its uuid is kept per session until the user has read up to it.
 */
object UnreadAnchorHelper {

    /** The anchor's uuid, "" when there is none. */
    fun getAnchorUuid(sessionId: String?): String =
        sessionId?.let { SharedPreferenceUtil.getFirstUnreadMessageUuid(it) } ?: ""

    fun setAnchorUuid(sessionId: String, uuid: String) = SharedPreferenceUtil.setFirstUnreadMessageUuid(sessionId, uuid)

    fun clear(sessionId: String?) = sessionId?.let { SharedPreferenceUtil.clearFirstUnreadMessageUuid(it) }

    /** The unread count of the team chat [sessionId]. */
    fun getUnreadCount(sessionId: String?): Int = if (sessionId == null) 0 else
        NIMClient.getService(MsgService::class.java).queryRecentContact(sessionId, SessionTypeEnum.Team)?.unreadCount ?: 0
}
