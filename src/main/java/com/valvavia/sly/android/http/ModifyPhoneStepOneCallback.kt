/*
 * Tells the first step of the phone change screen that sending the code succeeded. The cast is
 * unchecked and throws for any other target.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.ModifyPhoneStepOneActivity

class ModifyPhoneStepOneCallback(view: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, view: CallbackTarget?) {
        (view as ModifyPhoneStepOneActivity).showSendCodeSuccess(item.cast())
    }

}
