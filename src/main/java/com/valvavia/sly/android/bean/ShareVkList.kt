/*
 * Holds one page of a shared-entry list as Gson maps it from JSON: the outer object carries the
 * paging counters and totals, and each element of rows is one entry. Gson fills fields by
 * reflection, so a key absent from the JSON leaves a number at zero and a String or List at null
 * despite the non-null types.
 */
package com.valvavia.sly.android.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * @describe 分享获取vk 列表
 */
data class ShareVkList(
    /*from*/
    @SerializedName("from")
    val from: Int,
    /*limit*/
    @SerializedName("limit")
    val limit: Int,
    /*pageNo*/
    @SerializedName("pageNo")
    val pageNo: Int,
    /*pageSize*/
    @SerializedName("pageSize")
    val pageSize: Int,
    /*rows*/
    @SerializedName("rows")
    val rows: List<Row>,
    /*totalPage*/
    @SerializedName("totalPage")
    val totalPage: Int,
    /*totalRows*/
    @SerializedName("totalRows")
    val totalRows: Int
) {
    data class Row(
        /*gameId*/
        @SerializedName("gameId")
        val gameId: Int,
        /*getMethod*/
        @SerializedName("getMethod")
        val getMethod: Int,
        /*getStatus*/
        @SerializedName("getStatus")
        val getStatus: Int,
        /*mode*/
        @SerializedName("mode")
        val mode: Int,
        /*name*/
        @SerializedName("name")
        val name: String,
        /*share*/
        @SerializedName("share")
        val share: Int,
        /*shareId*/
        @SerializedName("shareId")
        val shareId: Int,
        /*shareTime*/
        @SerializedName("shareTime")
        val shareTime: String,
        /*snapshot*/
        @SerializedName("snapshot")
        val snapshot: String,
        /*userId*/
        @SerializedName("userId")
        val userId: Long,
        /*getCount*/
        @SerializedName("getCount")
        val getCount: Int,
        /*recommendLabel*/
        @SerializedName("recommendLabel")
        val recommendLabel: Int
    )
}
