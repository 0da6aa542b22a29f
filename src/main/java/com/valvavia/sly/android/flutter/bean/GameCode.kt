/*
 * Enumerates game codes and gives a lookup from each code string to its constant, built once from
 * values().
 */
package com.valvavia.sly.android.flutter.bean

enum class GameCode(val code: String) {

    // 聊天好友
    chatFriend("chat_friend"),

    // 脸色牌
    careShark("sf_care_shark"),

    // 炸弹🦆
    bombDuck("sg_bombduck"),
    // 你画我猜
    drawAndGuess("sg_draw_and_guess"),
    // 骗子酒馆
    liarsBars("sg_liars_bar"),
    // 画我所想
    secretPainter("sg_secret_painter"),

    // 台球
    sudEightBall("sud_eight_ball"),
    // 飞行棋
    sudLudo("sud_ludo");

    companion object {

        /**
         * An absent code gives null from get; if two codes repeated, associateBy would keep the
         * last one.
         */
        private val codeMap: Map<String, GameCode> = values().associateBy { it.code }

        fun getCodeMap(): Map<String, GameCode> {
            return codeMap
        }

    }

}
