/*
 * Wraps a room message body together with a display type, passing that type to AdapterItem so a
 * list adapter can tell the kinds of message apart. getContent turns the body into one line of
 * display text, choosing the format by type.
 */
package com.valvavia.sly.android.bean.room

import android.text.TextUtils
import com.valvavia.sly.android.adapter.StBaseAdapter.AdapterItem
import com.valvavia.sly.android.helper.ChatFaceHelper

data class RelayMsg(val msgBody: RoomMsgBody, val type: Int = TYPE_DEFAULT) : AdapterItem(type) {

    var uuid: String? = ""

    var time: Long? = null

    companion object {
        /* 文本消息 */
        const val TYPE_TEXT = 0
        /* 欢迎 */
        const val TYPE_WELCOME = 1
        /* 跟随进房间消息 */
        const val TYPE_FOLLOW = 2
        /* 房间公告 */
        const val TYPE_ROOM_NOTICE = 101
        /* 礼物 */
        const val TYPE_GIFT = 102
        /* 离开房间消息 */
        const val TYPE_LEAVE_ROOM = 103
        /* 房管消息 */
        const val TYPE_ROOM_MANAGER = 104
        /* 红包消息 */
        const val TYPE_RED_PACKETS = 105
        /* 进房间欢迎语 */
        const val TYPE_ENTER_ROOM = 106

        const val TYPE_NOTIFICATION_TIP = 2005

        /* 未知 */
        const val TYPE_DEFAULT = 100
    }

    fun getContent(): String? {
        return when (type) {
            TYPE_TEXT -> {
                // A text line needs both a name and content; TextUtils.isEmpty treats null as
                // empty, so content is non-null by the time the !! below runs.
                if (TextUtils.isEmpty(msgBody.userName) || TextUtils.isEmpty(msgBody.content)) {
                    ""
                } else {
                    "${msgBody.userName}：${ChatFaceHelper.instance.normalizeFaceText(msgBody.content!!)}"
                }
            }
            // A follow line needs both names, the follower first and the followed user second.
            TYPE_FOLLOW -> {
                if (TextUtils.isEmpty(msgBody.userName) || TextUtils.isEmpty(msgBody.userNameB)) {
                    ""
                } else {
                    "${msgBody.userName} 悄悄跟随 ${msgBody.userNameB} 进入房间"
                }
            }
            // Enter-room and welcome types share one welcome line built from userName alone.
            TYPE_ENTER_ROOM,
            TYPE_WELCOME -> {
                if (TextUtils.isEmpty(msgBody.userName)) {
                    ""
                } else {
                    "欢迎 ${msgBody.userName} 进入房间"
                }
            }
            else -> {
                // Every other type, including notices, gifts and TYPE_DEFAULT, shows the raw
                // content, or "" when content is null or empty.
                if (TextUtils.isEmpty(msgBody.content)) {
                    ""
                } else {
                    msgBody.content
                }
            }
        }
    }
}
