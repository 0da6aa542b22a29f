/*
 * Passes the password reset response to ResetPasswordActivity.onResetPasswordSuccess.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.ResetPasswordActivity

class ResetPasswordCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<JsonObject>>(target, requestCode) {

    /**
     * target must be a ResetPasswordActivity, because null or another type makes the cast throw.
     */
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: BaseView?) {
        (target as ResetPasswordActivity).onResetPasswordSuccess(item)
    }

}
