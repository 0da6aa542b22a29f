package com.valvavia.sly.android.bean.society

data class SocietyTaskDetailBean(
    var name: String = "",
    var activeVal: Int = 0
)
