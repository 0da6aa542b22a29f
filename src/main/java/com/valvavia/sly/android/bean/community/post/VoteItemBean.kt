package com.valvavia.sly.android.bean.community.post

data class VoteItemBean(
    var options: List<Any> = emptyList()
)
