/*
 * Carries a party game invite as a custom message attachment: the constructor or parseData fills
 * the seven fields, and packData writes them back under the same key names. One instance can be
 * built to send or filled from a received payload, so both methods must stay symmetric. A key
 * added to only one of them is lost on a round trip.
 */
package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

/**
 * 派对游戏邀请自定义消息类
 */
class PartyGameInviteAttachment(
        var gameId: String = "",
        var gameName: String = "",
        var gameLogo: String = "",
        var gameLevel: String = "",
        var levelName: String = "",
        var associatedType: Int = 1,
        var gameCode: String = ""
): CustomAttachment(6) {
    /**
     * These key strings are the payload format; renaming one breaks reading payloads written under
     * the old name.
     */
    companion object {
        private const val GAME_ID = "gameId"
        private const val GAME_NAME = "gameName"
        private const val GAME_LOGO = "gameLogo"
        private const val GAME_LEVEL = "gameLevel"
        private const val LEVEL_NAME = "levelName"
        private const val ASSOCIATED_TYPE = "associatedType"
        private const val GAME_CODE = "gameCode"
    }

    override fun packData(): JSONObject {
        val jsonObject = JSONObject();
        jsonObject[GAME_ID] = gameId
        jsonObject[GAME_NAME] = gameName
        jsonObject[GAME_LOGO] = gameLogo
        jsonObject[GAME_LEVEL] = gameLevel
        jsonObject[LEVEL_NAME] = levelName
        jsonObject[ASSOCIATED_TYPE] = associatedType
        jsonObject[GAME_CODE] = gameCode
        return jsonObject;
    }

    override fun parseData(data: JSONObject) {
        gameId = data.getString(GAME_ID)
        gameName = data.getString(GAME_NAME)
        gameLogo = data.getString(GAME_LOGO)
        gameLevel = data.getString(GAME_LEVEL)
        levelName = data.getString(LEVEL_NAME)
        associatedType = data.getIntValue(ASSOCIATED_TYPE)
        gameCode = data.getString(GAME_CODE)
    }
}
