package com.valvavia.sly.android.bean.room

import lib.common.base.android.jsbridge.CallBackFunction

data class AgoraArgBean(
    var type: String = "",
    var agoraAppID: String = "",
    var token: String = "",
    var channel: String = "",
    var uid: String = "",
    var isState: Boolean = false,
    var joinSuccessFunction: CallBackFunction? = null,
    var setClientRoleFunction: CallBackFunction? = null,
    var id: Long = 0L,
    var shop: String = ""
)
