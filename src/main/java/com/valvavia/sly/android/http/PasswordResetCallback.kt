/*
 * Passes a JSON reply to onSendCodeSuccess on whichever of the two password activities made the
 * request.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.ForgetPasswordActivity
import com.valvavia.sly.android.activity.ResetPasswordActivity

/**
 * 重置密码回调
 */
class PasswordResetCallback(view: BaseView?, reqId: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, reqId) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        // Both activities get the same call with the raw response, success or not; other views get
        // nothing.
        if (view is ForgetPasswordActivity) {
            view.onSendCodeSuccess(response)
        } else if (view is ResetPasswordActivity) {
            view.onSendCodeSuccess(response)
        }
    }
}
