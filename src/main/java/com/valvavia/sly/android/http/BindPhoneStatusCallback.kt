/*
 * Routes a bind-phone response to one of two views, casting the item to the type each handler
 * expects before handing it over.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BindPhoneAfterThirdLoginActivity
import com.valvavia.sly.android.dialog.BindPhonePopup

class BindPhoneStatusCallback(target: BaseView, requestType: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestType) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // Targets other than these two views are ignored.
        if (target is BindPhoneAfterThirdLoginActivity) {
            target.handleLoginResult(response.cast())
        } else if (target is BindPhonePopup) {
            target.onLoginSuccess(response.cast())
        }
    }
}
