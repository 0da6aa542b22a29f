/*
 * Carries a type, target id, content and image; only type has a default.
 */
package com.valvavia.sly.android.bean

data class GameRoomSocietyBean(
    var type: Int = 0,
    var targetId: String,
    var content: String,
    var image: String
    )
