/*
 * Sends a JSON response with its request type to any VbBaseActivity, whatever its type parameter.
 * On a network failure, it calls updateData with null and the same type after the base handling.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.VbBaseActivity
import okhttp3.ResponseBody
import retrofit2.Call

class VbBaseActivityCallback(target: CallbackTarget, private val type: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, type) {

    /**
     * Stored for the failure path, which gets no target.
     */
    private val savedTarget: CallbackTarget = target

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is VbBaseActivity<*>) {
            target.updateData(response, type)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        val baseActivity = savedTarget
        if (baseActivity is VbBaseActivity<*>) {
            baseActivity.updateData<Any>(null, type)
        }
    }
}
