package com.valvavia.sly.android.bean.comment

data class GameCommentReplyListBean(
    var id: Long = 0L,
    var addFooterView: String = "",
    var data: List<Any> = emptyList(),
    var user: String = ""
)
