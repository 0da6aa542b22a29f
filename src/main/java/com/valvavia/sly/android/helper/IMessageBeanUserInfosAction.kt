/*
 * Runs once the receivers' profiles have loaded. For each receiver id in msg, it builds an
 * IMessageBean of msgType 3 whose Bundle holds the giver and gift details from sourceCustomData.
 * It passes each bean, together with the same extend object, to action. Receiver names come from
 * matching the loaded profiles by user id.
 */
package com.valvavia.sly.android.helper

import android.os.Bundle
import com.google.gson.JsonObject
import com.valvavia.sly.android.db.UserProfile3
import com.valvavia.sly.android.nim.bean.CustomData
import com.valvavia.sly.android.nim.bean.IMessageBean

/**
 * 接收者用户信息查到后执行的回调：为每个接收者构建送礼消息并回调。
 */
class IMessageBeanUserInfosAction(
    private val msg: List<Long>,
    private val action: ((IMessageBean, JsonObject) -> Unit)?,
    private val extend: JsonObject,
    private val sourceCustomData: CustomData
) : (List<UserProfile3>) -> Unit {

    override fun invoke(userProfiles: List<UserProfile3>) {
        msg.forEach { userIdB ->
            IMessageBean(msgType = 3).apply {
                args = Bundle().apply {
                    // A missing giver gives id 0 and a null name; the message is still built.
                    putLong("userIdA", sourceCustomData.giver?.id ?: 0)
                    putString("userNameA", sourceCustomData.giver?.displayName)
                    putLong("userIdB", userIdB)
                    // If no profile matches userIdB, the name is stored as null rather than
                    // skipping this receiver.
                    putString("userNameB", userProfiles.find { it.userid == userIdB }?.displayName)
                    putString("giftName", sourceCustomData.giftName)
                    putString("giftImage", sourceCustomData.giftImage)
                    putInt("giftNum", sourceCustomData.giftNum)
                }
            }.let {
                // When action is null, the beans are built and then dropped.
                action?.invoke(it, extend)
            }
        }
    }

}
