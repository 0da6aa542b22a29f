package com.valvavia.sly.android.bean

class BlackListBean {
    var totalRows: Int = 0
    var rows: MutableList<Rows>? = null

    class Rows {
        var blackUserId: Long = 0L
        var userProfile: UserProfile? = null
    }
}
