/*
 * Hands a successful reply, through cast(), to SettingPasswordStepTwoActivity; the unchecked cast
 * means this callback must be created for that activity.
 */
package com.valvavia.sly.android.http

import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.SettingPasswordStepTwoActivity
import app.base.BaseView

class SettingPasswordCallback(view: BaseView, requestCode: Int) :
    BaseHttpCallback<ResponseItem<JsonObject?>>(view, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject?>?, baseView: BaseView?) {
        (baseView as SettingPasswordStepTwoActivity).onSetPasswordSuccess(item.cast())
    }
}
