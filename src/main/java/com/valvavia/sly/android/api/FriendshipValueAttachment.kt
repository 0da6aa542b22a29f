/*
 * Custom attachment of type 13 holding a friendship title and tips text, packed to and parsed from
 * JSON under snake_case keys.
 */
package com.valvavia.sly.android.api

import com.alibaba.fastjson.JSONObject

class FriendshipValueAttachment : CustomAttachment {

    var friendshipTitle: String = ""
    var friendshipTips: String = ""

    /**
     * Delegates to the no-argument constructor, which sets type 13, then fills both texts.
     */
    constructor(friendshipTitle: String, friendshipTips: String) : this() {
        this.friendshipTitle = friendshipTitle
        this.friendshipTips = friendshipTips
    }

    override fun packData(): JSONObject {
        val data = JSONObject()
        data.apply {
            put(KEY_FRIENDSHIP_TITLE, friendshipTitle)
            put(KEY_FRIENDSHIP_TIPS, friendshipTips)
        }
        return data
    }

    override fun parseData(data: JSONObject) {
        data.apply {
            friendshipTitle = getString(KEY_FRIENDSHIP_TITLE)
            friendshipTips = getString(KEY_FRIENDSHIP_TIPS)
        }
    }

    companion object {
        private const val KEY_FRIENDSHIP_TITLE = "friendship_title"
        private const val KEY_FRIENDSHIP_TIPS = "friendship_tips"
    }

    /**
     * Leaves both texts empty, so parseData must run before they hold content.
     */
    constructor() : super(13)
}
