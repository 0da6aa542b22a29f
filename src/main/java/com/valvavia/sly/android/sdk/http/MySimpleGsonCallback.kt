/*
 * Same pre-check for SimpleFailureAwareCallback. The raw string is parsed as ResponseItem, and
 * ApiException is thrown when isSuccess is false; otherwise a null data field is stripped before
 * the parent conversion runs.
 */
package com.valvavia.sly.android.sdk.http

import app.base.SimpleFailureAwareCallback
import com.google.gson.Gson
import com.valvavia.internetbar.sdk.http.ResponseItem
import com.valvavia.sly.android.exception.ApiException

abstract class MySimpleGsonCallback<T>: SimpleFailureAwareCallback<T>() {

    override fun convertResponse(response: String): String {
        val rs = Gson().fromJson(response, ResponseItem::class.java)
        if (!rs.isSuccess) {
            throw ApiException(rs.errmsg, rs.errcode)
        }
        var re = response
        // Example: {"a":1,"data":null,"b":2} becomes {"a":1,"b":2}.
        if (response.contains("\"data\":null,")) {
            re = re.replace("\"data\":null,", "")
        } else if (re.contains("\"data\":null")) {
            re = re.replace(",\"data\":null", "")
        }
        return super.convertResponse(re)
    }

}
