package com.valvavia.sly.android.sdk.bean

/**
 * The key layout to apply: mode 1 keyboard/mouse, 2 gamepad, 3 a given config; configId and
 * version name a personal layout, config holds its key list once loaded.
 */
data class CustomKeyBean(
    var hideKeyMouseModel: Boolean = false,
    var mode: Int = 0,
    var configId: Long? = null,
    var config: String? = null,
    var version: String? = null
)
