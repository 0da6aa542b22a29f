/*
 * Immutable gift log record: giftNum of gift goodsItemId sent by userId to receiveId in
 * roomSerial, Serializable through Java serialization.
 */
package com.valvavia.sly.android.bean

import java.io.Serializable

/**
 * Data class equality and hashCode use all fifteen fields.
 */
data class GiftLogBean(
    val createdAt: String,
    val giftAnimation: String,
    val giftImage: String,
    val giftName: String,
    val giftNum: Int,           //禮物數量
    val giftType: Int,
    val giftValue: Int,
    val goodsItemId: Long,      //禮物id
    val id: Long,
    val avatar: String,
    val nickname: String,
    val receiveId: Long,        //收禮人UID
    val roomSerial: String,
    val updatedAt: String,
    val userId: Long            //送禮人UID
) : Serializable
