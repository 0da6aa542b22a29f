/*
 * onSuccess is left empty, so a successful JSON reply is received and dropped.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject

class IgnoreResultCallback(view: BaseView?,  reqId:Int) : JsonResponseCallback<ResponseItem<JsonObject?>>(view, reqId) {

    override fun onSuccess(response: ResponseItem<JsonObject?>?, view: BaseView?) {
    }

}
