/*
 * Returns the redeem-remaining result to a caller-supplied lambda instead of to a view method, and
 * drops failures silently.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.outfit.GoodsRedeemRemainBean
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The requestCode is fixed at 0, so callers cannot tell requests apart by code.
 */
class GoodsRedeemRemainCallback(view: CallbackTarget?, val callback: ((ResponseItem<GoodsRedeemRemainBean>) -> Unit)?) : JsonResponseCallback<ResponseItem<GoodsRedeemRemainBean>>(view, 0) {
    override fun onSuccess(response: ResponseItem<GoodsRedeemRemainBean>?, target: CallbackTarget?) {
        // The response is asserted non-null, so a null success response throws before the lambda
        // runs.
        callback?.invoke(response!!)
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) = Unit
}
