/*
 * Shows a fixed success tip once a report request succeeds. Neither the response nor the view is
 * read, so the result is the same for any caller.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.util.ToastHelper

class ReportSuccessCallback2(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(
        target,
        requestCode
    ) {
    override fun onSuccess(t: ResponseItem<JsonObject>?, retainedObj: BaseView?) {
        ToastHelper.showSuccessTip("举报成功")
    }
}
