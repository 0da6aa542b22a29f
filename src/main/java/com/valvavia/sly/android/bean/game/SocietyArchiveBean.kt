/*
 * Gson model of a society's archive listing: owner-level details such as nickname, avatar, share
 * number and integer flags, plus the list of archives decoded into nested Archive records.
 * selectedArchive is the only mutable field; it defaults to null and has no explicit serialized
 * name.
 */
package com.valvavia.sly.android.bean.game

import com.google.gson.annotations.SerializedName

data class SocietyArchiveBean(
    @SerializedName("archiveRemark")
    val archiveRemark: String,
    @SerializedName("archives")
    val archives: List<Archive>,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("isOwner")
    val isOwner: Int,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("shareNo")
    val shareNo: String,
    @SerializedName("status")
    val status: Int,
    var selectedArchive: Archive? = null
) {
    /**
     * One entry in archives, holding its id, file name and share identifiers as strings, and size,
     * group, type and use as Int values.
     */
    data class Archive(
        @SerializedName("archiveId")
        val archiveId: String,
        @SerializedName("fileName")
        val fileName: String,
        @SerializedName("fileSize")
        val fileSize: Int,
        @SerializedName("group")
        val group: Int,
        @SerializedName("shareGroup")
        val shareGroup: String,
        @SerializedName("shareNo")
        val shareNo: String,
        @SerializedName("type")
        val type: Int,
        @SerializedName("use")
        val use: Int
    )
}
