package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

/**
 * A room red packet: [duration] seconds before it opens, [getMethod] how it is grabbed (0 free,
 * 1 follow, 2 fan team, 3 message), [record] what this user got from it.
 */
data class RedPacketsInfo(
    var duration: Int = 0,
    var getMethod: Int = 0,
    var userId: Long = 0L,
    var status: Int = 0,
    var msg: String = "",
    var record: Record? = null,
    var redId: Long = 0L
) {
    /** type 1: a gift (its [image]); type 2: coins ([valX]). */
    data class Record(
        var type: Int = 0,
        var image: String? = null,
        @SerializedName("val") var valX: Long = 0L
    )
}
