package com.valvavia.sly.android.bean

data class PLayTimeReceiveBean(
    var expires_at: String = ""
)
