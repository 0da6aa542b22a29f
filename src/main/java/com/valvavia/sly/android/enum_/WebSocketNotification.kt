/*
 * Lists the server notification codes for party-game matching, each with a description, and turns
 * a raw code back into its constant.
 */
package com.valvavia.sly.android.enum_

enum class WebSocketNotification(
    var code: Int,
    var des: String
)  {

    PARTY_GAME_QUICK_JOIN_ERROR(132185, "未匹配到用户"), //匹配失败
    PARTY_GAME_QUICK_JOIN_SUCCESS(132186, "匹配成功"),
    PARTY_GAME_ARENA_MATCH_SUCCESS(132187, "竞技场匹配成功"),
    PARTY_GAME_BEGIN_START(132188, "即将开启游戏，请前往房间进行准备"),
    PARTY_GAME_UNREADY_KICK_OUT(132189, "由于你没有准备游戏，已被系统踢出房间"),;

    companion object {
        /**
         * Scans the constants in declaration order and returns the first whose code matches, or
         * null for any code not listed; for example, 132186 gives PARTY_GAME_QUICK_JOIN_SUCCESS.
         */
        fun fromCode(code: Int): WebSocketNotification? {
            val length = values().size
            for (index in 0 until length)
                if (values()[index].code == code) {
                    return values()[index]
                }
            return null
        }
    }
}
