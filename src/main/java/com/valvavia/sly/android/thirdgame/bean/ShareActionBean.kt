/*
 * Serializable share request whose type picks drawing a picture (0) or opening a share board (1).
 */
package com.valvavia.sly.android.thirdgame.bean

import java.io.Serializable

/**
 * Any type other than 0 or 1 makes both checks below false.
 */
data class ShareActionBean(
    var type: Int = 0,
    var path: String = "",
    var url: String = "",
    var userId: Long = 0L,
    var userName: String = "",
    var userAvatar: String = "",
    var praiseCount: Int = 0,
) : Serializable {

    /**是否是绘图模式*/
    fun isDrawPictureShare(): Boolean {
        return type == 0
    }

    /**是否是弹出分享框*/
    fun isPullUpShareBoard(): Boolean {
        return type == 1
    }
}
