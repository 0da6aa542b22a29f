package com.valvavia.sly.android.bean.comment

import com.valvavia.sly.android.bean.UserProfile

data class GameCommentItemBean(
    var game_status: Int = 0,
    var user: UserProfile? = null,
    var collected: Boolean = false,
    var stared: Boolean = false,
    var self: Boolean = false,
    var flag: Int = 0,
    var top: Int = 0,
    var play_time: Int = 0,
    var updated_at: String = "",
    var content: String = "",
    var score: Int = 0,
    var star_num: Int = 0,
    var reply_num: Int = 0,
    var game_logo: String = "",
    var game_name: String = "",
    var game_score_total: Int = 0,
    var game_score: Int = 0,
    var game_member_type: String = "",
    var id: Long = 0L,
    var valid: String = "",
    var game: Game? = null,
    var game_id: Long = 0L,
    var region: String? = null
) {
    data class Game(var id: Long = 0L, var name: String? = null)
}
