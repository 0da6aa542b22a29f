package com.valvavia.sly.android.bean

/** A page of system notices: the notices, how many there are in all and how many are unread. */
class SystemMessageBean {
    var list: MutableList<DataBean>? = null
    var totalCount: Int = 0
    var sysMsgCount: Int = 0

    /** A notice: [type] 1 an announcement, else an activity; [status] 1 read. */
    class DataBean {
        var type: Int = 0
        var status: Int = 0
        var title: String? = null
        var content: String? = null
        var sendTime: String? = null
    }
}
