package com.valvavia.sly.android.bean.dssp

data class DsspReportZoneInfo(
    var zone_id: Long = 0L,
    var posts_num: Int = 0,
    var follows: Int = 0,
    var zone_type: Int = 0
)
