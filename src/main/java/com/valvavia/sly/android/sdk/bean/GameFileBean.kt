package com.valvavia.sly.android.sdk.bean

/** A saved game file (archive) of the cloud game, as the archive list returns it. */
class GameFileBean {
    var id: Long = 0L
    var fileName: String? = null
    var type: Int = 0
    var use: Int = 0
}
