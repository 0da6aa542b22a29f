package com.valvavia.sly.android.bean

data class ActivitySignListBean(
    var signsList: List<Any> = emptyList(),
    var today: String = ""
)
