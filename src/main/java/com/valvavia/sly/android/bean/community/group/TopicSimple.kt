package com.valvavia.sly.android.bean.community.group

data class TopicSimple(
    var name: String = "",
    var id: Long? = null
)
