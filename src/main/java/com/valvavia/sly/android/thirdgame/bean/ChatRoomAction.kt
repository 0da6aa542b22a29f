package com.valvavia.sly.android.thirdgame.bean

/**
 * 聊天室发给游戏的事件，actionName 是游戏侧的事件名
 */
enum class ChatRoomAction(val actionName: String) {
    KICK_OUT_ROOM("kickOutRoom");
}
