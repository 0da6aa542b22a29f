package com.valvavia.sly.android.bean.community.post

data class HotPostBean(
    var title: String = "",
    var summ: String = "",
    var popularity: Long = 0L,
    var image: String = ""
)
