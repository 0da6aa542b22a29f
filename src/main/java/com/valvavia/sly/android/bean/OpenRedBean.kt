/*
 * Immutable record whose properties Gson binds to the JSON keys named in each SerializedName.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

/**
 * The JSON key val maps to valX because val is a Kotlin keyword, and field: puts each annotation
 * on the backing field.
 */
data class OpenRedBean(
    @field:SerializedName("image") val image: String,
    @field:SerializedName("redId") val redId: Int,
    @field:SerializedName("type") val type: Int,
    @field:SerializedName("updateTime") val updateTime: String,
    @field:SerializedName("userId") val userId: Long,
    @field:SerializedName("val") val valX: String
)
