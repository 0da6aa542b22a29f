/*
 * Logs a debug line when the logout request succeeds. Neither the response nor the target is used.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject

class LogoutCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        LogUtils.d("HttpUtil", "requestLogout success")
    }
}
