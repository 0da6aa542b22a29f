package com.valvavia.sly.android.bean.comment

data class GameCommentListBean(
    var indices: String = "",
    var id: Long = 0L,
    var self: String = "",
    var user: String = ""
)
