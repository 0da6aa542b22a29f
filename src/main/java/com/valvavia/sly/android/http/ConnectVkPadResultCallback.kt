/*
 * Passes a VK Pad connection result to optional lambdas: success receives the response and failure
 * receives the throwable. The target is never consulted, and the base code is fixed at 0.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.pad.ConnectVkPadBean
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 连接VK Pad结果回调
 */
class ConnectVkPadResultCallback(target: CallbackTarget?, val success: ((response: ResponseItem<ConnectVkPadBean>?) -> Unit)?, val failure: ((throwable: Throwable?) -> Unit)?) :
        BaseHttpCallback<ResponseItem<ConnectVkPadBean>>(target, 0) {
    override fun onSuccess(data: ResponseItem<ConnectVkPadBean>?, target: CallbackTarget?) {
        success?.invoke(data)
    }

    /**
     * Overriding replaces base failure handling with the lambda alone.
     */
    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        failure?.invoke(t)
    }
}
