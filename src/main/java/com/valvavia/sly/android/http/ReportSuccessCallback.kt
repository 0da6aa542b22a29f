/*
 * Shows a fixed success tip whenever onSuccess runs, without reading the response or the target.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.util.ToastUtil

class ReportSuccessCallback(target: BaseView, requestType: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        ToastUtil.showSuccessTip("举报成功")
    }
}
