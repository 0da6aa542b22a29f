/*
 * Once the profiles have loaded, builds one RoomMsgBody per receiver id in msg with the giver, the
 * receiver and the gift details. It wraps the body in a RelayMsg with code 102 and hands it to
 * action. Receiver display names come from the loaded profiles matched by user id.
 */
package com.valvavia.sly.android.helper

import android.os.Bundle
import com.valvavia.sly.android.bean.room.RelayMsg
import com.valvavia.sly.android.bean.room.RoomMsgBody
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.nim.bean.CustomData

/**
 * 接收者用户信息查到后执行的回调：为每个接收者构建送礼房间消息并回调。
 */
class RoomMsgUserInfosAction(
    private val msg: List<Long>,
    private val sourceCustomData: CustomData,
    private val action: ((RelayMsg) -> Unit)?
) : (List<UserProfile3>) -> Unit {

    override fun invoke(userProfiles: List<UserProfile3>) {
        msg.forEach { userId ->
            RoomMsgBody().apply {
                // The lambda parameter userId shadows the body's property, so this.userId receives
                // the giver's id, or 0 without a giver, while userIdB gets the receiver's id.
                this.userId = sourceCustomData.giver?.id ?: 0
                userName = sourceCustomData.giver?.displayName
                userIdB = userId
                // A receiver with no matching profile gets a null userNameB, but a message is
                // still produced.
                userNameB = userProfiles.find { it.userid == userId }?.displayName
                args = Bundle().apply {
                    putString("giftName", sourceCustomData.giftName)
                    putString("giftImage", sourceCustomData.giftImage)
                    putInt("giftNum", sourceCustomData.giftNum)
                }
            }.let { RelayMsg(it, 102) }.let {
                action?.invoke(it)
            }
        }
    }

}
