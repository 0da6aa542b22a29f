/*
 * Immutable page of Row entries with offset, limit, page number, page size and total counters.
 */
package com.valvavia.sly.android.bean.society

data class ApplyListBean(
    val from: Int,
    val limit: Int,
    val pageNo: Int,
    val pageSize: Int,
    val rainbow: List<Any>,
    val rows: List<Row>,
    val totalPage: Int,
    val totalRows: Int
)
