/*
 * Mutable, Java-serializable record of one party game's package, display materials and play
 * counts. Most fields start as null, while resourceVersion starts at "0" and gameAssociatedType
 * starts at 1.
 */
package com.valvavia.sly.android.bean.game

import java.io.Serializable

class PartyGameDetailBean : Serializable {
    var id: Long? = null
    var gameId: Long? = null
    var resourceUrl: String? = null
    var resourceVersion: String = "0"//包版本号
    var status: Int? = null
    var type: Int? = null
    var acrossBgMaterial: String? = null//横版素材
    var verticalBgMaterial: String? = null//竖版素材
    var cardCount: Int? = null//手牌数量
    var coverImage: String? = null
    var gameName: String? = null
    var gameCode: String? = null
    /**
     * Non-null, unlike the other image fields, so readers get an empty string when no logo is set.
     */
    var gameLogo: String = ""
    var partyPlayCount: Int? = null
    var partyWinCount: Int? = null
    var mvpCount: Int? = null
    var partyPlayTime: Int? = null
    var partyGameDuration: Int? = null
    var gameAssociatedType: Int? = 1//关联类型
}
