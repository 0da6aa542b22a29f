/*
 * Carries one page section read from JSON: text fields, paging values that default to 0, and two
 * optional item lists whose element types come from other beans.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

/**
 * games and hybrids are both nullable, so a section may hold either list, both, or neither.
 */
data class SectionBatchBean (
    @SerializedName("component")
    val component: String?,
    @SerializedName("instruction")
    val instruction: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("per_page")
    val perPage: Int = 0,
    @SerializedName("position")
    val position: Int = 0,
    @SerializedName("section_key")
    val sectionKey: String?,
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("type")
    val type: String?,
    @SerializedName("games")
    val games: List<SectionGameBean.Game>?,
    @SerializedName("hybrids")
    val hybrids: List<RecommendHybridBean.HybridsBean>?

)
