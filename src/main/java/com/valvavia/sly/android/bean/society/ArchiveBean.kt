/*
 * Immutable Serializable archive record with id, game id, file name, share flag and type.
 */
package com.valvavia.sly.android.bean.society

import java.io.Serializable

data class ArchiveBean(
    val fileName: String,
    val gameId: Int,
    val id: Int,
    val share: Int,
    val type: Int
): Serializable
