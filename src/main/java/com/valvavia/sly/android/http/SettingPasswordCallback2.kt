/*
 * Tells the first password setting step that the code was sent.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.SettingPasswordStepOneActivity

class SettingPasswordCallback2(target: BaseView?, requestCode: Int):
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    /**
     * Unchecked cast: any target other than SettingPasswordStepOneActivity, including null,
     * throws.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        (target as SettingPasswordStepOneActivity).onSendCodeSuccess(response)
    }
}
