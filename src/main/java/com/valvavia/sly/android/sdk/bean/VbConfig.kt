package com.valvavia.sly.android.sdk.bean

/** The detail of one virtual key layout: its key list (config) with mode, id and version. */
data class VbConfig(
    var configId: Long = 0,
    var mode: Int = 0,
    var version: String? = null,
    var config: String? = null
)
