/*
 * Shows the same fixed success tip as ReportSuccessCallback2 after a report succeeds, ignoring
 * both the response and the view it was issued for.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.util.ToastHelper

class ReportSuccessNoticeCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(
        target,
        requestCode
    ) {
    override fun onSuccess(t: ResponseItem<JsonObject>?, retainedObj: BaseView?) {
        ToastHelper.showSuccessTip("举报成功")
    }
}
