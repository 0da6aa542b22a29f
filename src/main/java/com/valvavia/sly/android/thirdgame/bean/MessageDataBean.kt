/*
 * Serializable message record with no default values, so every field must be given.
 */
package com.valvavia.sly.android.thirdgame.bean

import java.io.Serializable

data class MessageDataBean(
        var userId: Long,
        var msgType: Int, // 0 v1;1 v2
        var content : String,
        var isHistory : Boolean
) : Serializable
