/*
 * Routes the result of a creation request back to the screen that made it. On success the response
 * goes to a VbBaseActivity, BaseSearchFragment or InsertSocietyCardPopup through that type's own
 * handler. On failure the base handling runs first, and then the activity or fragment gets a null
 * response with the same requestCode.
 */
package com.valvavia.sly.android.activity

import android.util.Log

import com.valvavia.sly.android.dialog.InsertSocietyCardPopup
import com.valvavia.sly.android.fragment.search.BaseSearchFragment
import com.valvavia.sly.android.http.ResponseItemV2

import com.valvavia.sly.android.http.JsonResponseCallback as ResponseCallback
import app.base.BaseView as RequestView

import okhttp3.ResponseBody

import retrofit2.Call

class CreationCallback(
    private val requestCode: Int,
    private val requestView: RequestView,
    baseView: RequestView,
    retryCount: Int
) : ResponseCallback<ResponseItemV2<Any>>(baseView, retryCount) {

    override fun onSuccess(response: ResponseItemV2<Any>?, baseView: RequestView?) {
        Log.i("requestData", "onSuccess after " + Any::class.java)

        // Success is dispatched on the baseView handed in by the callback, but onFailure checks
        // the requestView kept from the constructor; an InsertSocietyCardPopup gets nothing on
        // failure.
        if (baseView is VbBaseActivity<*>) {
            baseView.onCreationResponse(response, requestCode)
        } else if (baseView is BaseSearchFragment<*>) {
            baseView.onRequestResponse(response, requestCode)
        } else if (baseView is InsertSocietyCardPopup) {
            baseView.onResponse(response)
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        super.onFailure(call, t)
        when (requestView) {
            is VbBaseActivity<*> -> {
                requestView.onCreationResponse<Any>(null, requestCode)
            }
            is BaseSearchFragment<*> -> {
                requestView.onRequestResponse(null, requestCode)
            }
        }
    }
}
