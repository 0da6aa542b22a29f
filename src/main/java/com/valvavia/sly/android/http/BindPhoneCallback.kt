/*
 * Routes a successful send-code response to whichever of two phone-binding screens made the
 * request. The activity gets the response as it is, while the popup gets it through cast() along
 * with the request code this callback keeps.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BindPhoneActivity
import com.valvavia.sly.android.dialog.BindPhonePopup

class BindPhoneCallback(callbackTarget: CallbackTarget, private val requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, callbackTarget: CallbackTarget?) {
        if (callbackTarget is BindPhoneActivity) {
            callbackTarget.onSendCodeSuccess(response)
        } else if (callbackTarget is BindPhonePopup) {
            callbackTarget.onSendCodeSuccess(response.cast(), requestCode)
        }
    }

}
