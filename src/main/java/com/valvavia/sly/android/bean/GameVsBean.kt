package com.valvavia.sly.android.bean

/** A player shown on a game's VS popup: who sits on which seat of which team. */
class GameVsBean(
    var userId: Long? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var team: Int = 0
)
