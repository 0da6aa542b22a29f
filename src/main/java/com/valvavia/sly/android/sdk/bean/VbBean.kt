package com.valvavia.sly.android.sdk.bean

/**
 * One virtual key layout (vb) as listed by the server: configId < 0 marks the built-in
 * keyboard/mouse (-1) and gamepad (-2) entries.
 */
data class VbBean(
    var configId: Long = 0,
    var type: Int = 0,
    var name: String? = null,
    var gameId: Long = 0,
    var mode: Int = 0,
    var version: String? = null,
    var source: Int = 0,
    var createUid: Long = 0,
    var getCount: Int = 0,
    var share: Int = 0,
    var snapshot: String? = null,
    var userId: Long = 0
)
