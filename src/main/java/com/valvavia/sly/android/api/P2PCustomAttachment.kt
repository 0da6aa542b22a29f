/*
 * Custom attachment of type 9 for a user-to-user event: sender id and nickname, target id and
 * name, a text and a subtype, all packed to and parsed from JSON.
 */
package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

class P2PCustomAttachment(
    var userId: Long = 0,
    var nickName: String = "",
    var targetUserId: Long = 0,
    var targetUserName: String = "",
    var msg: String = "",
    var subtype: Int = 0
) : CustomAttachment(9) {

    companion object {
        private const val KEY_USER_ID = "userId"
        private const val KEY_NICK_NAME = "nickName"
        private const val KEY_TARGET_USER_ID = "targetUserId"
        private const val KEY_TARGET_USER_NAME = "targetUserName"
        /**
         * The msg property is stored under this key.
         */
        private const val KEY_CONTENT = "msg"
        private const val KYE_SUBTYPE = "subtype"

        /**
         * Subtypes count up from 1: SUB_TYPE_FOLLOW is 1, SUB_TYPE_UNFOLLOW 2, SUB_TYPE_LIMIT 3.
         */
        const val SUB_TYPE_FOLLOW = 1
        const val SUB_TYPE_UNFOLLOW = SUB_TYPE_FOLLOW + 1
        const val SUB_TYPE_LIMIT = SUB_TYPE_UNFOLLOW + 1
    }

    override fun packData(): JSONObject =
        JSONObject().apply {
            put(KEY_USER_ID, userId)
            put(KEY_NICK_NAME, nickName)
            put(KEY_TARGET_USER_ID, targetUserId)
            put(KEY_TARGET_USER_NAME, targetUserName)
            put(KEY_CONTENT, msg)
            put(KYE_SUBTYPE, subtype)
        }

    /**
     * Missing numeric keys read as 0, so an absent subtype matches none of the defined subtype
     * constants.
     */
    override fun parseData(data: JSONObject) {
        data.apply {
            userId = getLongValue(KEY_USER_ID)
            nickName = getString(KEY_NICK_NAME)
            targetUserId = getLongValue(KEY_TARGET_USER_ID)
            targetUserName = getString(KEY_TARGET_USER_NAME)
            msg = getString(KEY_CONTENT)
            subtype = getIntValue(KYE_SUBTYPE)
        }
    }

}
