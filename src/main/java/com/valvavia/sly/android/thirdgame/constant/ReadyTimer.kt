/*
 * Two signal ids: the host-ready stage and the game-start stage.
 */
package com.valvavia.sly.android.thirdgame.constant

/**
 * 准备状态的信号id
 */
enum class ReadyTimer {
    TIMER_READY,            //房主开始状态
    TIMER_START_GAME;        //游戏开始状态
}
