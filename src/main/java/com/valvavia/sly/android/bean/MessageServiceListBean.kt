package com.valvavia.sly.android.bean

<<<<<<< HEAD
/** A page of the system/service messages of a message center category. */
=======
>>>>>>> screensB2
class MessageServiceListBean {
    var totalCount: Int = 0
    var list: MutableList<MessageList>? = null

<<<<<<< HEAD
    /**
     * One message: its template [code] (what kind of notice it is), title [name], text
     * [content] or template [tplContent] filled from the JSON [msgTepParam], and where a tap leads.
     */
    class MessageList {
        var id: Long = 0
        var code: String? = null
        var name: String? = null
        var content: String? = null
        var tplContent: String? = null
        var msgTepParam: String? = null
        var image: String? = null
        var link: String? = null
        var target_type: String? = null
        var target_value: String? = null
        /** Of a friendship request: 0 pending, then approved or refused. */
        var processStatus: Int = 0
        var sendTime: Long = 0
        var remark: String? = null
=======
    class MessageList {
        var id: Long = 0L
        var code: String? = null
        var name: String? = null
        var content: String? = null
        var image: String? = null
        var link: String? = null
        var sendTime: String? = null
        var msgTepParam: String? = null
        var tplContent: String? = null
        var target_type: String? = null
        var target_value: String? = null
        var processStatus: Int = 0
>>>>>>> screensB2
    }
}
