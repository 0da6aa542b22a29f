/*
 * Holds a client's name, type and last time as strings that Gson fills from JSON; absent keys stay
 * empty.
 */
package com.valvavia.sly.android.bean.pad

import com.google.gson.annotations.SerializedName

data class VkLoginDeviceBean(
        @SerializedName("clientName")
        val clientName: String = "",
        @SerializedName("clientType")
        val clientType: String = "",
        @SerializedName("lastTime")
        val lastTime: String = ""
)
