/*
 * Base for callbacks whose body is JSON. Before the parent converts it, the text is checked for an
 * API-level failure and cleaned of a null data field, and network failures are logged with the
 * request path.
 */
package com.valvavia.sly.android.http

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.exception.ApiException
import okhttp3.ResponseBody
import retrofit2.Call

abstract class JsonResponseCallback<T> : ErrorAwareCallback<T> {

    /**
     * Both constructors only pass target, and optionally flag, through to ErrorAwareCallback.
     */
    constructor(target: CallbackTarget?) : super(target)

    constructor(target: CallbackTarget?, flag: Int) : super(target, flag)

    override fun convertResponse(response: String): String {
        // Parsed with the raw ResponseItem class only to read the success flag, message, code and
        // data; an unsuccessful reply throws ApiException with those values and never reaches the
        // parent converter.
        val item: ResponseItem<*> = Gson().fromJson<ResponseItem<*>>(response, ResponseItem::class.java)
        if (!item.isSuccess) {
            throw ApiException(item.message, item.code, item.data)
        }
        // Strip a null "data" field before handing the JSON to the parent converter
        var result = response
        // Matching is literal with no spaces, and only the first pattern found is used:
        // {"a":1,"data":null,"b":2} becomes {"a":1,"b":2}, while {"data":null} matches neither and
        // is kept.
        if (response.contains("\"data\":null,")) {
            result = response.replace("\"data\":null,", "")
        } else if (response.contains(",\"data\":null")) {
            result = response.replace(",\"data\":null", "")
        }
        return super.convertResponse(result)
    }

    override fun onFailure(call: Call<ResponseBody>?, throwable: Throwable?) {
        super.onFailure(call, throwable)
        // A null call, request or url prints as "null" in the message instead of throwing.
        LogUtils.e(
            "BaseActivity-->error:"
                + call?.request()?.url?.toUrl()?.path + "," + throwable?.message
        )
    }
}
