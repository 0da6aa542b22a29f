package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

/** A team (society chat) notice that every member sees: msg is the text shown. */
class TeamMessageShowAttachment(var msg: String = "") : CustomAttachment(CustomAttachmentType.TEAM_MESSAGE_SHOW) {

    override fun packData(): JSONObject = JSONObject().apply { put("msg", msg) }

    override fun parseData(data: JSONObject) {
        msg = data.getString("msg") ?: ""
    }
}
