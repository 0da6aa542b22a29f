/*
 * Ignores every successful JSON response, so only the base class's handling applies to the
 * request.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject

class EmptyJsonCallback(target: BaseView, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>?>(target, requestCode) {

    override fun onSuccess(baseResponse: ResponseItem<JsonObject>?, view: BaseView?) {

    }
}
