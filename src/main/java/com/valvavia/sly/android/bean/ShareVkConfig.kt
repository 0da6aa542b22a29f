/*
 * Holds a share configuration string, a mode and a share id, parsed by Gson.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

data class ShareVkConfig(
    @SerializedName("config")
    val config: String,
    @SerializedName("mode")
    val mode: Int,
    @SerializedName("shareId")
    val shareId: Int
)
