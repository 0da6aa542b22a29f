package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

/** Type 3 attachment: an invitation into a team (society chat) with its invite code. */
class ShareTeamAttachment(
    private var url_image: String? = null,
    private var title: String? = null,
    private var desc: String? = null,
    var teamID: String? = null,
    var inviteCode: String? = null
) : CustomAttachment(CustomAttachmentType.SHARE_TEAM) {

    fun getUrl_image(): String? = url_image
    fun getTitle(): String? = title
    fun getDesc(): String? = desc

    override fun packData(): JSONObject = JSONObject().apply {
        put("url_image", url_image)
        put("title", title)
        put("desc", desc)
        put("team_id", teamID)
        put("invite_code", inviteCode)
    }

    override fun parseData(data: JSONObject) {
        url_image = data.getString("url_image")
        title = data.getString("title")
        desc = data.getString("desc")
        teamID = data.getString("team_id")
        inviteCode = data.getString("invite_code")
    }
}
