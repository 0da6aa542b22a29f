/*
 * Gson reads one page of help-article summaries: the items in data, plus the per_page size and the
 * total count.
 */
package com.valvavia.sly.android.bean.game

import com.google.gson.annotations.SerializedName

data class GameHelpListBean(
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("per_page")
    val perPage: Int,
    @SerializedName("total")
    val total: Int
) {
    /**
     * Each summary has only an id, a post date and a title, without content.
     */
    data class Data(
        @SerializedName("id")
        val id: Int,
        @SerializedName("post_at")
        val postAt: String,
        @SerializedName("title")
        val title: String
    )
}
