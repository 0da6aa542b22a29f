package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

/**
 * Type 10 attachment: a system message of a team (society chat) meant for the users it lists;
 * subtype tells what happened, msg is the text shown.
 */
class TeamCustomAttachment(
    var userIds: List<String> = emptyList(),
    var nickName: String = "",
    var msg: String = "",
    var subtype: Int = 0
) : CustomAttachment(CustomAttachmentType.TEAM_MESSAGE) {

    override fun packData(): JSONObject = JSONObject().apply {
        put("userIds", userIds)
        put("nickName", nickName)
        put("msg", msg)
        put("subtype", subtype)
    }

    override fun parseData(data: JSONObject) {
        userIds = data.getJSONArray("userIds")?.map { it.toString() } ?: emptyList()
        nickName = data.getString("nickName") ?: ""
        msg = data.getString("msg") ?: ""
        subtype = data.getIntValue("subtype")
    }
}
