/*
 * Gson maps one help article's JSON onto these fields by their SerializedName keys, with a
 * nullable list of related entries.
 */
package com.valvavia.sly.android.bean.game

import com.google.gson.annotations.SerializedName

data class GameHelpDetailBean(
    @SerializedName("content")
    val content: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("post_at")
    val postAt: String,
    @SerializedName("related")
    val related: List<Related>?,
    @SerializedName("reply_type")
    val replyType: Int?,
    @SerializedName("title")
    val title: String
) {
    /**
     * Each related entry carries only an id and a title.
     */
    data class Related(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String
    )
}
