/*
 * Forwards a VK Pad connect response to caller-supplied lambdas. The success lambda gets the
 * wrapped response and the failure lambda gets the throwable. Either lambda may be null, and then
 * that outcome is ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.pad.ConnectVkPadBean
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 连接VK Pad后的回调
 */
class ConnectVkPadCallback(target: CallbackTarget?, val success: ((response: ResponseItem<ConnectVkPadBean>?) -> Unit)?, val failure: ((throwable: Throwable?) -> Unit)?) :
        BaseHttpCallback<ResponseItem<ConnectVkPadBean>>(target, 0) {
    override fun onSuccess(data: ResponseItem<ConnectVkPadBean>?, target: CallbackTarget?) {
        success?.invoke(data)
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        failure?.invoke(t)
    }
}
