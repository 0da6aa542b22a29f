package com.valvavia.sly.android.bean.comment

data class GameCommentListBean(
    var total: Int = 0,
    var data: List<CommentBean>? = null
) {
    class CommentBean {
        var id: Long = 0L
        var user: GameCommentReplyListBean.UserBean? = null
        var game: Game? = null
        var content: String? = null
        var score: Float = 0f
        var play_time: Long = 0L
        var updated_at: Long = 0L
        var star_num: Int = 0
        var reply_num: Int = 0
        var stared: Boolean = false
        var collected: Boolean = false
        var self: Boolean = false
        var valid: Boolean = true
        var flag: Int = 0
        var top: Int = 0
    }

    class Game {
        var id: Long = 0L
        var name: String? = null
        var logo: String? = null
        var status: Int = 0
    }
}
