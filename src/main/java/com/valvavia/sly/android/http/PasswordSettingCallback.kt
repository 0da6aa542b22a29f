/*
 * Reports a successful password change to YmSettingPasswordActivity. The response content is not
 * read, and the cast requires that activity as the view.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.YmSettingPasswordActivity

class PasswordSettingCallback(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        (view as YmSettingPasswordActivity).onPasswordChangeSuccess()
    }
}
