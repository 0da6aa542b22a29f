package com.valvavia.sly.android.bean.society

data class SocietyMadelWallBean(
    var medalRecords: String = ""
)
