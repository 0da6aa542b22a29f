/*
 * On success, moves ModifyPhoneStepOneActivity to its second step with the converted response. The
 * unchecked cast requires the view to be that activity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.ModifyPhoneStepOneActivity

class ModifyPhoneCallback(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<JsonObject>?, retainedObj: BaseView?) {
        (retainedObj as ModifyPhoneStepOneActivity).goToStepTwo(t.cast())
    }
}
