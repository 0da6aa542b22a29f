package com.valvavia.sly.android.bean.dssp

data class DsspReportZoneInfo(
    var zone_id: String = "",
    var posts_num: Int = 0,
    var follows: String = ""
)
