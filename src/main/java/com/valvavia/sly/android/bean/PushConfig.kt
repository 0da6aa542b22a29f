package com.valvavia.sly.android.bean

data class PushConfig(
    var downloadEntity: String = "",
    var id: Long = 0L,
    var pkgName: String = "",
    var data: List<Any> = emptyList(),
    var gameIds: String = "",
    var roomRec: Int = 0,
    var roomUserSectionKeys: String = "",
    var societyNos: String = "",
    var zoneId: Long = 0L
)
