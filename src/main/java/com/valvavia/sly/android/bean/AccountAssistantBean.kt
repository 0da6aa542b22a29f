package com.valvavia.sly.android.bean

/**
 * 账号助手
 */
data class AccountAssistantBean(
    val id: Int,
    val name: String,
    val type: Int,
    val accountName: String,
    val accountPassword: String,
    var remark: String?,
    val icon: String,
    val status: Int
)
