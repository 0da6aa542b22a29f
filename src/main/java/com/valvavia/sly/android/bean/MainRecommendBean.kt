/*
 * Gson-mapped recommendation entry holding a cover, label and title plus a nested game with its
 * id, logo, name and tags.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

data class MainRecommendBean(
    @SerializedName("background")
    val background: Any,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("game")
    val game: Game,
    @SerializedName("id")
    val id: Int,
    @SerializedName("label")
    val label: String,
    @SerializedName("title")
    val title: String
) {
    data class Game(
        @SerializedName("id")
        val id: Long,
        @SerializedName("logo")
        val logo: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("tags")
        val tags: String
    )
}
