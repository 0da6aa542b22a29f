/*
 * Sends a goods convertible count response to SocietyMainActivity with the request type; on
 * failure, after the base failure handling, the owner gets the same handler with a null response.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.activity.society.SocietyMainActivity

import app.base.BaseView
import app.base.FailureAwareCallback

import okhttp3.ResponseBody
import retrofit2.Call

class SocietyMainCountCallback(
    private val owner: BaseView,
    private val type: Int
) :
    FailureAwareCallback<ResponseItem<Int>>(owner, type) {
    override fun onSuccess(item: ResponseItem<Int>?, target: BaseView?) {
        if (target is SocietyMainActivity) {
            target.onGoodsConvertibleResponse(item, type)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        super.onFailure(call, e)
        if (owner is SocietyMainActivity) {
            owner.onGoodsConvertibleResponse(null, type)
        }
    }
}
