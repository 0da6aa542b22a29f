/*
 * Validates a raw JSON API response before the parent callback converts it. A failed response
 * becomes an ApiException carrying errmsg and errcode, and a null data field is first removed from
 * the text.
 */
package com.valvavia.sly.android.sdk.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.google.gson.Gson
import com.valvavia.internetbar.sdk.http.ResponseItem
import com.valvavia.sly.android.exception.ApiException

abstract class MyGsonCallback<T> : FailureAwareCallback<T> {

    constructor(baseView: BaseView?) : super(baseView, 0)

    constructor(baseView: BaseView?, requestId: Int) : super(baseView, requestId)

    override fun convertResponse(response: String): String {
        val rs: ResponseItem<*> = Gson().fromJson(response, ResponseItem::class.java)
        if (!rs.isSuccess) {
            throw ApiException(rs.errmsg, rs.errcode)
        }
        var re = response
        // The first branch removes a data field followed by a comma. The else branch removes one
        // preceded by a comma, as when data is the last field.
        if (response.contains("\"data\":null,")) {
            re = re.replace("\"data\":null,", "")
        } else if (re.contains("\"data\":null")) {
            re = re.replace(",\"data\":null", "")
        }
        return super.convertResponse(re)
    }

}
