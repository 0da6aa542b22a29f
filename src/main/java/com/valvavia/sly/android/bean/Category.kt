/*
 * A plain category record; only logo and member_type may be null.
 */
package com.valvavia.sly.android.bean

data class Category(
    val id: Int,
    val name: String,
    val attr: Int,
    val logo: String?, // 分类图标
    val member_type:String?
)
