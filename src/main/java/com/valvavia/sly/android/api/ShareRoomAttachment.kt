package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

/** Type 2 attachment: a room shared into a chat (its link, image, game and room id). */
class ShareRoomAttachment(
    var url: String? = null,
    private var url_image: String? = null,
    private var title: String? = null,
    private var desc: String? = null,
    var roomID: String? = null,
    var gameID: String = "0",
    var gameName: String? = null,
    var roomMode: Int = 0
) : CustomAttachment(CustomAttachmentType.SHARE_ROOM) {

    fun getUrl_image(): String? = url_image
    fun getTitle(): String? = title
    fun getDesc(): String? = desc

    override fun packData(): JSONObject = JSONObject().apply {
        put("url", url)
        put("url_image", url_image)
        put("title", title)
        put("desc", desc)
        put("room_id", roomID)
        put("game_id", gameID)
        put("game_name", gameName)
        put("room_mode", roomMode)
    }

    override fun parseData(data: JSONObject) {
        url = data.getString("url")
        url_image = data.getString("url_image")
        title = data.getString("title")
        desc = data.getString("desc")
        roomID = data.getString("room_id")
        gameID = data.getString("game_id") ?: "0"
        gameName = data.getString("game_name")
        roomMode = data.getIntValue("room_mode")
    }
}
