/*
 * Accepts a JSON response and does nothing on success, so any failure behaviour comes from
 * JsonResponseCallback.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject

/**
 * 成功时不做处理
 */
class EmptyJsonCallback2(target: BaseView, type: Int) : JsonResponseCallback<ResponseItem<JsonObject>?>(target, type) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {}
}
