package com.valvavia.sly.android.bean.comment

data class GameCommentSelfBean(
    var content: String = "",
    var game_logo: String = "",
    var game_name: String = "",
    var play_time: Long? = null,
    var score: Float? = null
)
