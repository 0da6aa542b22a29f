package com.valvavia.sly.android.thirdgame.constant

/**
 * 房主准备状态
 */
enum class ReadyViewType {
    /**
     * Declaration order fixes the ordinals, so keep any new state at the end.
     */
    SIT_AND_READY,             //坐下并准备
    READY,                     //准备
    CANCEL_READY,              //取消准备
    SIT_AND_READY_UNABLE,      //坐下并准备不可用状态
    START_GAME;                //开始游戏
}
