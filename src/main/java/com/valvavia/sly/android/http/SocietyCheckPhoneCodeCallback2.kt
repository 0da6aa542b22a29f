/*
 * Reports a successful verification code send to SocietyCheckPhoneCodeActivity; the unchecked cast
 * throws if the target is null or of any other type.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.SocietyCheckPhoneCodeActivity

class SocietyCheckPhoneCodeCallback2(target: CallbackTarget?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        (target as SocietyCheckPhoneCodeActivity).onSendCodeSuccess(item)
    }
}
