/*
 * Serializable reply wrapper holding an error code, a message and a payload, where code zero means
 * success.
 */
package com.valvavia.sly.android.http

import java.io.Serializable

class ResponseItemV2<T> : Serializable {
    var errcode = 0
    var errmsg: String? = null
    var data: T? = null

    fun isSuccess(): Boolean {
        return errcode == 0
    }
}
