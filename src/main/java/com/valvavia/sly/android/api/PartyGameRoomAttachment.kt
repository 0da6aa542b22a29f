/*
 * Describes a party game room as a custom message attachment: packData writes game, room, party
 * mode and member data (count and avatar list) under fixed keys, and parseData reads the same keys
 * back into the fields. toJson is overridden so the attachment's string form is the inherited
 * shareToken rather than these fields.
 */
package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

/**
 * 派对游戏房间自定义消息
 *
 */
class PartyGameRoomAttachment(
        var gameId: String = "",
        var gameName: String = "",
        var gameLogo: String = "",
        var associatedType: Int = 1,
        var gameCode: String = "",
        var userCount: Int = 0,// 人数
        var userAvatars: ArrayList<String> = ArrayList(),
        var tempHownerId: Long = 0L,
        var roomId: String = "",
        var partyMode: Int = 0
) : CustomAttachment(15) {
    companion object {
        private const val GAME_ID = "gameId"
        private const val GAME_NAME = "gameName"
        private const val GAME_LOGO = "gameLogo"
        private const val ASSOCIATED_TYPE = "associatedType"
        private const val GAME_CODE = "gameCode"
        private const val USER_COUNT = "userCount"
        private const val USER_AVATARS = "userAvatars"
        private const val TEMP_HOWNER_ID = "tempHownerId"
        private const val ROOM_ID = "roomId"
        private const val PARTY_MODE = "partyMode"
    }

    override fun packData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject[GAME_ID] = gameId
        jsonObject[GAME_NAME] = gameName
        jsonObject[GAME_LOGO] = gameLogo
        jsonObject[ASSOCIATED_TYPE] = associatedType
        jsonObject[GAME_CODE] = gameCode
        jsonObject[USER_COUNT] = userCount
        // The list is stored by reference, so changing userAvatars before this object is
        // serialized also changes the payload.
        jsonObject[USER_AVATARS] = userAvatars
        jsonObject[TEMP_HOWNER_ID] = tempHownerId
        jsonObject[ROOM_ID] = roomId
        jsonObject[PARTY_MODE] = partyMode
        return jsonObject
    }

    override fun parseData(data: JSONObject) {
        gameId = data.getString(GAME_ID)
        gameName = data.getString(GAME_NAME)
        gameLogo = data.getString(GAME_LOGO)
        associatedType = data.getIntValue(ASSOCIATED_TYPE)
        gameCode = data.getString(GAME_CODE)
        // getIntValue yields 0 when the key is absent, which matches the constructor default for
        // the count.
        userCount = data.getIntValue(USER_COUNT)
        // Copies the JSON array into a fresh ArrayList so the field keeps its declared mutable
        // type.
        userAvatars = data.getJSONArray(USER_AVATARS).toJavaList(String::class.java).toCollection(ArrayList())
        tempHownerId = data.getLongValue(TEMP_HOWNER_ID)
        roomId = data.getString(ROOM_ID)
        partyMode = data.getIntValue(PARTY_MODE)
    }

    /**
     * The send flag is not used; the same token is returned whichever way it is set.
     */
    override fun toJson(send: Boolean): String {
        return shareToken
    }

}
