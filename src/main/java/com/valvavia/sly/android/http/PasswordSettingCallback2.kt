/*
 * After a password request succeeds, moves the password setting screen to its next step with the
 * text captured at construction.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.YmSettingPasswordActivity

/**
 * 填写密码
 */
class PasswordSettingCallback2(
    target: BaseView,
    requestCode: Int,
    private val text : String
) : BaseHttpCallback<ResponseItem<JsonObject>?>(target, requestCode) {
    /**
     * Only a YmSettingPasswordActivity target works here; any other view, or null, makes the cast
     * throw.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        (target as YmSettingPasswordActivity).navigateNextStep(text)
    }
}
