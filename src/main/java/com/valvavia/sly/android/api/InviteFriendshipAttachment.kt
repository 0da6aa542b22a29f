/*
 * Custom attachment of type 14 carrying five numeric values (ship, apply id, status, reverse and
 * expiry days), written to and read from JSON under snake_case keys.
 */
package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

class InviteFriendshipAttachment : CustomAttachment {

    var ship: Int = 0
    var applyId: Long = 0
    var status: Int = 0
    var reverse: Int = 0
    var expiresDay: Int = 0

    /**
     * Runs after the no-argument constructor has fixed the type at 14, then sets every field.
     */
    constructor(
        ship: Int,
        applyId: Long,
        status: Int,
        reverse: Int,
        expiresDay: Int) : this() {
        this.ship = ship
        this.applyId = applyId
        this.status = status
        this.reverse = reverse
        this.expiresDay = expiresDay
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.apply {
            put(KEY_SHIP,ship)
            put(KEY_APPLY_ID, applyId)
            put(KEY_STATUS, status)
            put(KEY_REVERSE, reverse)
            put(KEY_EXPIRES_DAY, expiresDay)
        }
        return data
    }

    /**
     * Missing keys read as 0, so a payload without status parses to status 0, the same as the
     * default.
     */
    override fun parseData(data: JSONObject) {
        data.apply {
            ship = getIntValue(KEY_SHIP)
            applyId = getLongValue(KEY_APPLY_ID)
            status = getIntValue(KEY_STATUS)
            reverse = getIntValue(KEY_REVERSE)
            expiresDay = getIntValue(KEY_EXPIRES_DAY)
        }
    }

    companion object {
        private const val KEY_SHIP = "ship"
        private const val KEY_APPLY_ID = "apply_id"
        private const val KEY_STATUS = "status"
        private const val KEY_REVERSE = "reverse"
        private const val KEY_EXPIRES_DAY = "expires_day"
    }

    /**
     * Used as is when parsing, with all values at 0 until parseData runs.
     */
    constructor() : super(14)
}
