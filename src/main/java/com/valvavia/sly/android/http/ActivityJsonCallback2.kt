/*
 * Forwards a successful JSON-object response to a BaseActivity's handleRoomResponse, along with
 * the request code kept from construction. Other views get nothing.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity

class ActivityJsonCallback2(target: BaseView, private val requestCode: Int) :
        JsonResponseCallback<ResponseItem<JsonObject>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<JsonObject>?, view: BaseView?) {
        if (view is BaseActivity) {
            view.handleRoomResponse(baseResponse, requestCode)
        }
    }
}
