package com.valvavia.sly.android.bean

class MessageUnReadBean {

    var fansUnReadCount = 0
    var noticeUnReadCount = 0
    var commentUnReadCount = 0
    var praiseUnReadCount = 0
    var unreadCountVos: List<UnreadCountVos>? = null

    class UnreadCountVos {

        var id = "10000"
        var sender = 1
        var name: String? = null
        var sendTime: String? = null
        var lastMsgTitle: String? = null
        var unReadCount = 0
    }
}
