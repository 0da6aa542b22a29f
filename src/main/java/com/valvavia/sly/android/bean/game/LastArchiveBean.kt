/*
 * Gson maps the latest-archive response: three integer statuses and an optional UserArchive
 * describing a stored file.
 */
package com.valvavia.sly.android.bean.game

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so missing JSON keys leave statuses at 0 and userArchive null.
 */
data class LastArchiveBean(
    @SerializedName("archiveStatus")
    val archiveStatus: Int = 0,
    @SerializedName("officeStatus")
    val officeStatus: Int = 0,
    @SerializedName("societyStatus")
    val societyStatus: Int = 0,
    @SerializedName("userArchive")
    val userArchive: UserArchive? = null
) {
    /**
     * Because shareGroup and shareNo are typed Any, they take whatever JSON shape arrives, and
     * Gson reads numbers there as Double.
     */
    data class UserArchive(
        @SerializedName("archiveId")
        val archiveId: String,
        @SerializedName("fileName")
        val fileName: String,
        @SerializedName("fileSize")
        val fileSize: Long,
        @SerializedName("group")
        val group: Int,
        @SerializedName("id")
        val id: Int,
        @SerializedName("shareGroup")
        val shareGroup: Any,
        @SerializedName("shareNo")
        val shareNo: Any,
        @SerializedName("type")
        val type: Int,
        @SerializedName("use")
        val use: Int
    )
}
