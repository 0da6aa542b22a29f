package com.valvavia.sly.android.bean

data class MemberExpireBean(
    var expireType: Int = 0,
    var daySize: Int = 0,
    var dayStep: List<Any> = emptyList()
)
