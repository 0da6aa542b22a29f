package com.valvavia.sly.android.bean.society

data class SocietyPermissionBean(
    var kick: Int = 0,
    var announcement: Int = 0,
    var intro: Int = 0,
    var nameplate: Int = 0
)
