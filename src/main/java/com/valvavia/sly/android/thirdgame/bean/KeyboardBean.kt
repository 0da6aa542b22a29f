/*
 * Serializable keyboard state (height and visibility), defaulting to 0 and hidden.
 */
package com.valvavia.sly.android.thirdgame.bean

import java.io.Serializable

data class KeyboardBean(
    var height: Int = 0,
    var visible: Boolean = false

) : Serializable
