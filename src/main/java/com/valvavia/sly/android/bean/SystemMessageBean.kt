package com.valvavia.sly.android.bean

/** One page of system notices, with the total and the unread count. */
class SystemMessageBean {
    var list: MutableList<DataBean>? = null
    var totalCount: Int = 0
    var sysMsgCount: Int = 0

    /** status 1: read; type 1: an announcement, else an activity. */
    class DataBean {
        var status: Int = 0
        var type: Int = 0
        var title: String? = null
        var sendTime: String? = null
        var content: String? = null
    }
}
