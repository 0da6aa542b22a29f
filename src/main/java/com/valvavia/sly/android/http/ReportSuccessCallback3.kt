/*
 * Shows a report-succeeded toast once the report request returns successfully.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.util.ToastHelper

class ReportSuccessCallback3(target: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(data: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        // Neither the response body nor the target is used; the toast text means "report
        // successful".
        ToastHelper.showSuccessTip("举报成功")
    }

}
