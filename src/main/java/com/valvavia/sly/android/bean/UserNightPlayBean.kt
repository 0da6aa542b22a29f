/*
 * Mutable holder of a hide flag, status, type and expiry, with defaults.
 */
package com.valvavia.sly.android.bean

class UserNightPlayBean {
    var exp_hide = false
    var status = 0
    var type = ""
    var expired_at = ""
}
