/*
 * Names an attachment item whose red-dot and selected flags default to false.
 */
package com.valvavia.sly.android.bean

data class AttachItemBean(
    val name: String,
    val isShowRedDot: Boolean = false,
    val isSelected: Boolean = false
)
