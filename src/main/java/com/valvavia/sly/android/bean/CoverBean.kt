/*
 * Describes a cover image record; every field defaults, so a no-argument constructor exists.
 */
package com.valvavia.sly.android.bean

data class CoverBean(
    val coverImgUrl: String = "",
    val createTime: String = "",
    val ddRid: String = "",
    val id: Int = 0,
    val status: Int = 0,
    val updateTime: String = "",
    val userId: Long = 0L
)
