/*
 * Holds one shared-game record read from JSON by Gson, with each property bound to a key of the
 * same name through @SerializedName.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

/**
 * Only snapshot may be null; userId is a Long so ids beyond Int range fit, and shareTime stays a
 * raw String.
 */
data class RecommendShareVk(
    @SerializedName("gameId")
    val gameId: Int,
    @SerializedName("getMethod")
    val getMethod: Int,
    @SerializedName("getStatus")
    val getStatus: Int,
    @SerializedName("mode")
    val mode: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("share")
    val share: Int,
    @SerializedName("shareId")
    val shareId: Int,
    @SerializedName("shareTime")
    val shareTime: String,
    @SerializedName("snapshot")
    val snapshot: String?,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("recommendLabel")
    val recommendLabel: Int
)
