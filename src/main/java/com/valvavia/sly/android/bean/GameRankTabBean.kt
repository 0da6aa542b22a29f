/*
 * Holds one ranking tab's id, name, image and rank type, and the name and image may be null.
 */
package com.valvavia.sly.android.bean

class GameRankTabBean {
    var id = 0
    var name: String? = null
    var image: String? = null
    var rankType: Int = 0
}
