package com.valvavia.sly.android.thirdgame.bean

/**
 * 组队模式：MODE_每队人数_队伍数
 */
enum class TeamMode(val teamPerson: Int, val teamCount: Int) {
    NONE(0, 0),
    MODE_1_2(1, 2),
    MODE_1_3(1, 3),
    MODE_1_4(1, 4);
}
