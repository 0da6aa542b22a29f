/*
 * Immutable record of an archive file name with its id, game and type.
 */
package com.valvavia.sly.android.bean.society

data class MyGameArchiveBean(
    val fileName: String,
    val gameId: Int,
    val id: Int,
    val type: Int
)
