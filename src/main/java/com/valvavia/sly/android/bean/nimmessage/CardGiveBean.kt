/*
 * Mutable holder of plain values with no logic; every field has a default, so a no-argument
 * instance can be filled in field by field.
 */
package com.valvavia.sly.android.bean.nimmessage

class CardGiveBean {

    var id: Long = 0L

    var inviteCode: String? = null

    var showTitle: String? = null

    var title: String? = null

    var image: String? = null

    var description: String? = null

    var url: String? = null

    var shareId: Int? = null

    var postID: Long? = 0L

    var societyNo: String? = null

    /**
     * Starts at 10000 rather than null, so an unset value still reads as that number.
     */
    var giftType: Int = 10000

    var gift_log_id: String? = null

    var associatedType: Int = 1

    /**
     * The game fields default to empty strings, not null, so readers need no null checks.
     */
    var gameId: String = ""

    var gameName: String = ""

    var gameLogo: String = ""

    var gameLevel: String = ""

    var gameLevelId: String = ""

    var gameCode: String = ""
}
