package com.valvavia.sly.android.bean

class MessageServiceListBean {
    var totalCount: Int = 0
    var list: MutableList<MessageList>? = null

    class MessageList {
        var id: Long = 0L
        var code: String? = null
        var name: String = ""
        var content: String? = null
        var image: String? = null
        var link: String? = null
        var sendTime: String? = null
        var msgTepParam: String? = null
        var tplContent: String? = null
        var target_type: String? = null
        var target_value: String? = null
        var processStatus: Int = 0
    }
}
