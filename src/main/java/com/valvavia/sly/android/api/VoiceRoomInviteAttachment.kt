/*
 * Packs a voice room invite, made of room identifiers plus the game being played, into a custom
 * attachment: packData writes the five string fields under keys named after them and parseData
 * reads each back with getString.
 */
package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

class VoiceRoomInviteAttachment(
        var roomId: String = "",
        var roomNo: String = "",
        var roomName: String = "",
        var gameName: String = "",
        var gameCode: String = ""
): CustomAttachment(18) {
    /**
     * Each key is shared by packData and parseData; both must change together for sent invites to
     * stay readable.
     */
    companion object {
        private const val ROOM_ID = "roomId"
        private const val ROOM_NO = "roomNo"
        private const val ROOM_NAME = "roomName"
        private const val GAME_NAME = "gameName"
        private const val GAME_CODE = "gameCode"
    }

    override fun packData(): JSONObject {
        val jsonObject = JSONObject();
        jsonObject[ROOM_ID] = roomId
        jsonObject[ROOM_NO] = roomNo
        jsonObject[ROOM_NAME] = roomName
        jsonObject[GAME_NAME] = gameName
        jsonObject[GAME_CODE] = gameCode
        return jsonObject;
    }

    override fun parseData(data: JSONObject) {
        roomId = data.getString(ROOM_ID)
        roomNo = data.getString(ROOM_NO)
        roomName = data.getString(ROOM_NAME)
        gameName = data.getString(GAME_NAME)
        gameCode = data.getString(GAME_CODE)
    }
}
