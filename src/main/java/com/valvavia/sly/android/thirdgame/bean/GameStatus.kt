package com.valvavia.sly.android.thirdgame.bean

/**
 * 麦位上玩家的游戏状态
 */
enum class GameStatus {
    NONE,         //未准备
    READY,        //准备
    SELECT_WORD,  //选词中
    DRAWING,      //作画中
    SCORE;        //评分中
}
