/*
 * Pairs a gamepad name with its number, both read from JSON and defaulting to empty.
 */
package com.valvavia.sly.android.bean.pad

import com.google.gson.annotations.SerializedName

data class GamePadBean(
        @SerializedName("gamepadName")
        val gamepadName: String = "",
        @SerializedName("gamepadNo")
        val gamepadNo: String = ""
)
