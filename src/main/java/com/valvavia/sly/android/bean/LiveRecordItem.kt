/*
 * Serializable record of one live session; showName turns its numeric type and mode codes into a
 * display label.
 */
package com.valvavia.sly.android.bean

import java.io.Serializable

data class LiveRecordItem(
    var startAt: String,
    var endAt: String,
    var liveDuration: Int,
    var mode: Int,
    var roomSerial: String = "",
    var type: Int
) : Serializable {
    val showName: String
        get() {
            // Type 0 looks at mode, while types 1 and 2 ignore it, so type 1 with mode 2 still
            // yields PK对战, and unknown codes yield an empty string.
            when (type) {
                0 ->
                    return when (mode) {
                        2 -> "接力玩"
                        4 -> "搭手玩"
                        8 -> "PK对战"
                        else -> ""
                    }
                1 -> return "PK对战"
                2 -> return "比赛房"
            }
            return ""
        }
}
