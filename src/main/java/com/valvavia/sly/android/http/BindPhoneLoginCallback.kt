/*
 * Routes a send-code response to whichever of two bind-phone views is the target.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BindPhoneAfterThirdLoginActivity
import com.valvavia.sly.android.dialog.BindPhonePopup

class BindPhoneLoginCallback(target: BaseView, private val requestType: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        if (target is BindPhoneAfterThirdLoginActivity) {
            target.onSendCodeSuccess(response)
        } else if (target is BindPhonePopup) {
            // Only the popup branch casts the response and also passes the request type stored at
            // construction; other targets are ignored.
            target.onSendCodeSuccess(response.cast(), requestType)
        }
    }
}
