/*
 * Reports a server timestamp to a lambda, falling back to System.currentTimeMillis when the server
 * gives nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import okhttp3.ResponseBody
import retrofit2.Call

class ServerTimeCallback(private val target: CallbackTarget?, requestCode: Int, val callback: ((Long?) -> Unit)?) : ErrorAwareCallback<ResponseItem<Long>>(target, requestCode) {
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        // Here target is the constructor property, because onFailure has no parameter with that
        // name; after the base failure handling runs, the caller gets the device clock if that
        // target is non-null.
        target?.let {
            callback?.invoke(System.currentTimeMillis())
        }
    }

    override fun onSuccess(response: ResponseItem<Long>?, target: CallbackTarget?) {
        // In onSuccess the parameter shadows the property; a null data field is replaced by the
        // local clock, so the lambda never receives null from this path.
        target?.let {
            callback?.invoke(response?.data ?: System.currentTimeMillis())
        }
    }
}
