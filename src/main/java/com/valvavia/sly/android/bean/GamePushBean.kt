package com.valvavia.sly.android.bean

data class GamePushBean(
    var id: Long = 0L,
    var downloadEntity: String = "",
    var pkgName: String = "",
    var name: String = "",
    var logo: String = "",
    var image: String = "",
    var info: String = "",
    var tags: String? = null,
    var data: List<Any> = emptyList(),
    var gameIds: String = ""
)
