package com.valvavia.sly.android.sdk.track

/**
 * SDK启动上报: one game start's outcome (result 0 success, else its error code and message).
 */
class cloudgame_sdk_boot {
    var client_type: Int = 3
    var channel_id: String? = null
    var game_id: Long? = 0
    var user_id: Long? = 0
    var app_user_id: Long? = 0
    var game_name: String? = null
    var game_serial: String? = null
    var app_version: String? = null
    var duration_time: Long? = 0
    var boot_type: Int? = 0
    var result: Int? = 0
    var error_code: Int? = 0
    var error_msg: String? = null
}
