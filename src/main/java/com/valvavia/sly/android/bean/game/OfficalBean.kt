/*
 * Holds one record that Gson fills by the listed JSON keys. fileId and nameColor may be missing
 * and then stay null.
 */
package com.valvavia.sly.android.bean.game

import com.google.gson.annotations.SerializedName

data class OfficalBean(
    @SerializedName("archiveId")
    val archiveId: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("fileId")
    val fileId: Int? = null,
    @SerializedName("image")
    val image: String,
    @SerializedName("level")
    val level: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("nameColor")
    val nameColor: String? = null
)
