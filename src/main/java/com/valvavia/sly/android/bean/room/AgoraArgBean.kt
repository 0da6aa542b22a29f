package com.valvavia.sly.android.bean.room

data class AgoraArgBean(
    var type: String = "",
    var agoraAppID: String = "",
    var token: String = "",
    var channel: String = "",
    var uid: String = "",
    var isState: Boolean = false,
    var joinSuccessFunction: Any? = null, /*?? onCallBack */
    var clientRoleFunction: String = ""
)
