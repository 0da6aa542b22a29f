package com.valvavia.sly.android.bean

data class MyCardListBean(
    var total: Int = 0,
    var data: List<Any> = emptyList(),
    var localTs: String = "",
    var url: String = "",
    var title: String = "",
    var description: String = "",
    var goods_title: String = "",
    var target_user_id: String = ""
)
