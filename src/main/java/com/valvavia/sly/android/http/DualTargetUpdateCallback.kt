/*
 * Forwards a response of any payload type, together with the request type, to updateData on an
 * activity or fragment target. On failure it calls the same method with null, so one method
 * handles both outcomes.
 */
package com.valvavia.sly.android.http

import android.util.Log

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.VbBaseActivity
import com.valvavia.sly.android.fragment.VbBaseFragment

import okhttp3.ResponseBody
import retrofit2.Call

class DualTargetUpdateCallback(
    private val target: CallbackTarget?,
    private val type: Int
) : JsonResponseCallback<ResponseItem<*>>(target, type) {

    override fun onSuccess(item: ResponseItem<*>?, callbackTarget: CallbackTarget?) {
        Log.i("requestData2", "onSuccess after ${Any::class.java}")
        when (callbackTarget) {
            is VbBaseActivity<*> -> callbackTarget.updateData(item, type)
            is VbBaseFragment<*> -> callbackTarget.updateData(item, type)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, e: Throwable?) {
        super.onFailure(call, e)
        // A null argument gives nothing to infer from, so the type argument Any is written out.
        // Targets of any other type get no failure call.
        when (target) {
            is VbBaseActivity<*> -> target.updateData<Any>(null, type)
            is VbBaseFragment<*>-> target.updateData<Any>(null, type)
        }
    }
}
