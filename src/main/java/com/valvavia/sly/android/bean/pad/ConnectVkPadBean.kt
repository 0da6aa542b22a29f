/*
 * Gson fills these fields from JSON by their serialized names; because every parameter has a
 * default, absent keys leave empty strings or zero.
 */
package com.valvavia.sly.android.bean.pad

import com.google.gson.annotations.SerializedName

data class ConnectVkPadBean(
        @SerializedName("acid")
        val acid: String = "",
        @SerializedName("gamepadNo")
        val gamepadNo: String = "",
        @SerializedName("player")
        val player: Int = 0,
        @SerializedName("serial")
        val serial: String = "",
        @SerializedName("token")
        val token: String = ""
)
