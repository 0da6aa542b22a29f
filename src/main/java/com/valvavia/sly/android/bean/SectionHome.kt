/*
 * Describes one home-screen section as Gson reads it from JSON, keyed by the serialized names,
 * with a nested payload that carries per-section options such as page size, ids and further
 * section keys.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these defaults instead of turning null.
 */
data class SectionHome(@SerializedName("component") val component: String = "",
                       @SerializedName("instruction") val instruction: String? = "",
                       @SerializedName("name") val name: String? = "",
                       @SerializedName("payload") val payload: Payload? = null,
                       @SerializedName("position") val position: Int = 0,
                       @SerializedName("section_key") val sectionKey: String = "",
                       @SerializedName("type") val type: String? = null) {
    /**
     * tags and subSections carry no SerializedName, so Gson's default naming reads them under
     * their field names.
     */
    data class Payload(@SerializedName("height") val height: Int?,
                       @SerializedName("post_id") val postId: Int?,
                       @SerializedName("vip_section_key") val vipSectionKey: String?,
                       @SerializedName("section_keys") val section_keys: List<String?>?,
                       @SerializedName("game_recommend_ids") val gameRecommendIds: String?,
                       @SerializedName("topic_ids") val topic_ids: String?,
                       @SerializedName("page_size") val pageSize: Int?,
                       @SerializedName("from") val from: Int?,
                       val tags: String? = "",
                       val subSections: List<String?>? = null)
}
