/*
 * Wraps a user's profile card (id, nickname, avatar, gender) as a custom attachment; packData and
 * parseData map the four fields to the same four keys.
 */
package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

/**
 * 个人名片自定义消息
 */
class PersonalCardAttachment(
        var userId: Long = 0L,
        var nickName: String = "",
        var avatar: String = "",
        var gender: Int = 0
) : CustomAttachment(7) {
    companion object {
        private const val USER_ID = "userId"
        private const val NICK_NAME = "nickName"
        private const val AVATAR = "avatar"
        private const val GENDER = "gender"
    }

    override fun packData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject[USER_ID] = userId
        jsonObject[NICK_NAME] = nickName
        jsonObject[AVATAR] = avatar
        jsonObject[GENDER] = gender
        return jsonObject
    }

    override fun parseData(data: JSONObject) {

        userId = data.getLong(USER_ID)
        nickName = data.getString(NICK_NAME)
        avatar = data.getString(AVATAR)
        // getIntValue returns 0 when the key is missing, which matches the constructor default.
        gender = data.getIntValue(GENDER)
    }

}
