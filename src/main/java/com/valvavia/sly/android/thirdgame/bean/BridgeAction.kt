package com.valvavia.sly.android.thirdgame.bean

/**
 * 游戏菜单发给游戏的事件，actionName 是游戏侧的事件名
 */
enum class BridgeAction(val actionName: String) {
    RULE("rule"),
    EXIT("exit");
}
