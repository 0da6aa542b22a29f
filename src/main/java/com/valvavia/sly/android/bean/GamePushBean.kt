package com.valvavia.sly.android.bean

import com.arialyy.aria.core.download.DownloadEntity

data class GamePushBean(
    var id: Long = 0L,
    var downloadEntity: DownloadEntity? = null,
    var pkgName: String = "",
    var name: String = "",
    var logo: String = "",
    var image: String = "",
    var info: String = "",
    var tags: String? = null,
    var data: List<Any> = emptyList(),
    var gameIds: String = "",
    var associatedType: Int = 0
)
