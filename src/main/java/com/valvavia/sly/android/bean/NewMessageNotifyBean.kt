package com.valvavia.sly.android.bean

data class NewMessageNotifyBean(
    var msgPush: Int = 0,
    var blockBanner: String = ""
)
