package com.valvavia.sly.android.bean

data class ArtGalleryBean(
    var data: List<Any> = emptyList(),
    var printerUid: Long = 0L
)
