/*
 * Accepts a JSON response and discards it, leaving any failure handling to the
 * FailureAwareCallback base.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import app.base.FailureAwareCallback
import com.google.gson.JsonObject

class IgnoreResultCallback2(target: BaseView, requestType: Int) : FailureAwareCallback<ResponseItem<JsonObject>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // Do nothing
    }
}
