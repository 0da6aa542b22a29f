/*
 * Holds one page of joined fans groups, with paging fields from, limit, pageNo, pageSize,
 * totalPage and totalRows, plus rainbow and rows.
 */
package com.valvavia.sly.android.bean.fans

import com.valvavia.sly.android.adapter.StBaseAdapter

data class JoinedFansGroup(
    val from: Int,
    val limit: Int,
    val pageNo: Int,
    val pageSize: Int,
    val rainbow: List<Int>,
    val rows: List<Row>,
    val totalPage: Int,
    val totalRows: Int
) {
    /**
     * Subclasses StBaseAdapter.AdapterItem; the field named val needs backquotes because val is a
     * Kotlin keyword.
     */
    data class Row(
        val userId: Long,
        val avatar: String,
        val ddRid: String,
        val desc: String,
        val fansCard: String,
        val fansCnt: Int,
        val isWear: Int,
        val level: Int,
        val nextVal: Int,
        val ownerId: Long,
        val `val`: Int
    ):StBaseAdapter.AdapterItem()
}
