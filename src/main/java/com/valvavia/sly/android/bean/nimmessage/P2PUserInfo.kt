/*
 * Mutable holder in which only sly_userId is non-null, starting as an empty string.
 */
package com.valvavia.sly.android.bean.nimmessage

class P2PUserInfo() {

    var nickname : String ?= null

    var avatar: String? = null

    var sly_userId = ""

    var status : Int? = null

}
