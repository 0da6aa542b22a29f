package com.valvavia.sly.android.bean

data class NewMessageNotifyBean(
    var msgPush: Int = 0,
    var blockBanner: Int = 0,
    var windowRemind: Int = 0,
    var bannerRemind: Int = 0,
    var chatRemind: Int = 0,
    var aitMeRemind: Int = 0,
    var commentMeRemind: Int = 0,
    var newFansRemind: Int = 0,
    var receiveStarRemind: Int = 0,
    var systemNotifyRemind: Int = 0,
    var receiveStrangerMsg: Int = 0
)
