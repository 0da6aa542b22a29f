/*
 * Carries a game's id, update flag, name, icon and download details as a Serializable object, so
 * it can be passed where serialization is needed.
 */
package com.valvavia.sly.android.bean

import java.io.Serializable

class GameInfoExt : Serializable {
    /**
     * game_id
     */
    var gameId: Long = 0

    /**
     * 是否有更新
     */
    var isDownloadedUpdate = false

    /**
     * 游戏名称
     */
    var gameName: String = ""

    /**
     * 游戏图标
     */
    var gameIcon: String = ""

    var downloadUrl: String = ""

    /**
     * The file size is kept as display text, not as a number.
     */
    var convertFileSize: String = ""

    var version: String = ""

    var packageName: String = ""
}
