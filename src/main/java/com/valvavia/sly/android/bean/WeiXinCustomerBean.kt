/*
 * Holds a path, user name, level and miniprogram type string that defaults to "0".
 */
package com.valvavia.sly.android.bean

class WeiXinCustomerBean {
    var path: String? = null
    var userName: String? = null
    val level: Int? = null
    var miniprogramType: String = "0"
}
