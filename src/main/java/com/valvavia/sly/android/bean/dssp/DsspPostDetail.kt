package com.valvavia.sly.android.bean.dssp

data class DsspPostDetail(
    var post_id: Long = 0L,
    var pv_num: Int = 0,
    var like_num: Int = 0,
    var reply_num: Int = 0,
    var follow_status: String = ""
)
