package com.valvavia.sly.android.bean

/**
 * 公钥 bean
 */
data class AccountPublic(
    val publicKey: String, //公钥
    val version: String //版本
)
