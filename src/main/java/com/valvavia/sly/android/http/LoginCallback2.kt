/*
 * Notifies the login screen that a code was sent.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.LoginActivity

class LoginCallback2(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    /**
     * Unchecked cast: using this with any target other than LoginActivity, including null, throws.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        (target as LoginActivity).onSendCodeSuccess(response)
    }
}
