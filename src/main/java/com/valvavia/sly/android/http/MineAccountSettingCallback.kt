/*
 * Passes the result of an account cancellation check to the account setting activity. The target
 * is cast without a check, so a null target or any other type makes the cast throw.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MineAccountSettingActivity

class MineAccountSettingCallback(callbackTarget: CallbackTarget, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, callbackTarget: CallbackTarget?) {
        (callbackTarget as MineAccountSettingActivity).onCancelAccountCheck(response)
    }

}
