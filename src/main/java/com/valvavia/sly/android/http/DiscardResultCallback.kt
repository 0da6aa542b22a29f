/*
 * The success handler is empty, so a successful JSON reply is received and dropped.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject

class DiscardResultCallback(view: BaseView?, requestId:Int) : JsonResponseCallback<ResponseItem<JsonObject?>>(view, requestId) {
    override fun onSuccess(response: ResponseItem<JsonObject?>?, view: BaseView?) {

    }

}
