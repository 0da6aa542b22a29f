/*
 * Reports the result of the second phone-change step to
 * ModifyPhoneStepTwoActivity.onSendCodeSuccess.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.ModifyPhoneStepTwoActivity

/**
 * 修改手机号第二步
 */
class ModifyPhoneStepTwoCallback(target: BaseView, type: Int) : JsonResponseCallback<ResponseItem<JsonObject>?>(target, type) {

    /**
     * The target is cast without a check, so this callback may only be built for that activity. A
     * null target or one of any other type throws.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        (target as ModifyPhoneStepTwoActivity).onSendCodeSuccess(response.cast())
    }
}
