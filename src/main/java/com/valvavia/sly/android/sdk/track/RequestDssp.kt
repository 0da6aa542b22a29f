/*
 * Request payload: a type string plus a list of mq/data entries.
 */
package com.valvavia.sly.android.sdk.track

import java.util.ArrayList

class RequestDssp {
    // 常量object
    var type = "object"
    var para: ArrayList<MqDssp>? = null

    class MqDssp {
        var mq: String? = null
        var data: ArrayList<Any>? = null
    }
}
