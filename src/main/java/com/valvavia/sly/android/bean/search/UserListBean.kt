package com.valvavia.sly.android.bean.search

data class UserListBean(
    var id: Long = 0L,
    var orNull: String = "",
    var data: List<Any> = emptyList(),
    var total: Int = 0,
    var rows: List<Any> = emptyList()
)
