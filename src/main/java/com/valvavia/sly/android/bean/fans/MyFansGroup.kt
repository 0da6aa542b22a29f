/*
 * Summary of one owner's fans group; fansCard is the only mutable, nullable field.
 */
package com.valvavia.sly.android.bean.fans

data class MyFansGroup(
    val ownerId: Long,
    val avatar: String,
    var fansCard: String?,
    val fansCnt: Int,
    val hasFansGroup: Int,
    val isReviewing: Int
)
