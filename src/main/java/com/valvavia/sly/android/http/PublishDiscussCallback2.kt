/*
 * Reports a request's result to the publish screen or the post detail screen. On success each gets
 * the response and on failure null, so each screen decides what to show from one method.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.PublishDiscussActivity
import com.valvavia.sly.android.activity.community.PostDetailActivity
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * The constructor keeps the target as a property for onFailure, while onSuccess receives it as a
 * parameter.
 */
class PublishDiscussCallback2(private val callbackTarget: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, callbackTarget: CallbackTarget?) {
        if (callbackTarget is PublishDiscussActivity) {
            callbackTarget.onZoneSwitchResult(response)
        } else if (callbackTarget is PostDetailActivity) {
            callbackTarget.handleTopStatus(response)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        // The base failure handling runs before the screen is given null.
        super.onFailure(call, t)
        if (callbackTarget is PublishDiscussActivity) {
            callbackTarget.onZoneSwitchResult(null)
        } else if (callbackTarget is PostDetailActivity) {
            callbackTarget.handleTopStatus(null)
        }
    }

}
