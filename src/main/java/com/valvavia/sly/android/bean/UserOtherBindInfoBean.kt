package com.valvavia.sly.android.bean

data class UserOtherBindInfoBean(
    var wx_bind_status: Boolean = false,
    var wx_nick_name: String = "",
    var qq_bind_status: Boolean = false,
    var qq_nick_name: String = ""
)
