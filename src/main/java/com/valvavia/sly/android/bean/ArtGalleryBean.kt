package com.valvavia.sly.android.bean

/** A work of a draw-and-guess game's gallery: its id, its picture and the uid of the user who drew it. */
data class ArtGalleryBean(
    var id: Int = 0,
    var printUrl: String = "",
    var printerUid: Long = 0L
)
