/*
 * Serializable category, label and value for a click event, all defaulting to empty strings.
 */
package com.valvavia.sly.android.thirdgame.bean

import java.io.Serializable

data class ClickEventBean(
    var category: String = "",
    var label: String = "",
    var value: String = ""

) : Serializable
