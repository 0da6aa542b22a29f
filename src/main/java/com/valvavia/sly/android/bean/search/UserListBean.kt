package com.valvavia.sly.android.bean.search

import com.valvavia.sly.android.bean.UserProfile2

data class UserListBean(
    var id: Long = 0L,
    var orNull: String = "",
    var data: List<UserProfile2>? = null,
    var total: Int = 0,
    var rows: List<Any> = emptyList()
)
