/*
 * Custom attachment of type 16 carrying a painter's id, name, avatar, picture url and praise count
 * as JSON under fixed keys. The no-argument constructor leaves defaults for parseData to fill,
 * while the secondary constructor sets all five values before sending.
 */
package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

class DrawPictureShareAttachment(): CustomAttachment(16) {

    var painterName: String = ""
    var painterAvatar: String = ""
    var pictureUrl: String = ""
    var painterUserId: Long = 0
    var praiseCount: Int = 0

    /**
     * Uses the same keys that parseData reads, so packing then parsing restores all five values.
     */
    override fun packData(): JSONObject {
        val data = JSONObject()
        data.apply {
            put(PAINTER_USER_ID, painterUserId)
            put(PAINTER_NAME, painterName)
            put(PAINTER_AVATAR, painterAvatar)
            put(PICTURE_URL, pictureUrl)
            put(PRAISE_COUNT,praiseCount)
        }
        return data
    }

    override fun parseData(data: JSONObject) {
        // getLongValue and getIntValue return 0 for an absent key, so missing numbers read as 0.
        painterUserId = data.getLongValue(PAINTER_USER_ID)
        painterName = data.getString(PAINTER_NAME)
        painterAvatar = data.getString(PAINTER_AVATAR)
        pictureUrl = data.getString(PICTURE_URL)
        praiseCount = data.getIntValue(PRAISE_COUNT)
    }

    constructor(
        painterUserId: Long,
        painterName: String,
        painterAvatar: String,
        pictureUrl: String,
        praiseCount: Int) : this() {
        this.painterUserId = painterUserId
        this.painterName = painterName
        this.painterAvatar = painterAvatar
        this.pictureUrl = pictureUrl
        this.praiseCount = praiseCount
    }

    companion object {
        private const val PAINTER_USER_ID = "painterUserId"
        private const val PAINTER_NAME = "painterName"
        private const val PAINTER_AVATAR = "painterAvatar"
        private const val PICTURE_URL = "pictureUrl"
        private const val PRAISE_COUNT = "praiseCount"
    }
}
