/*
 * Immutable Serializable archive entry that carries its game's name, logo and status along with
 * owner, society number and timestamps.
 */
package com.valvavia.sly.android.bean.society

import java.io.Serializable

/**
 * Every field is non-null with no default, so each value must be supplied on construction.
 */
data class MyArchiveBean(
    val archiveRemark: String,
    val createTime: String,
    val gameId: Int,
    val gameLogo: String,
    val gameName: String,
    val gameStatus: Int,
    val id: Int,
    val ownerId: Int,
    val societyNo: String,
    val type: Int,
    val updateTime: String
): Serializable
