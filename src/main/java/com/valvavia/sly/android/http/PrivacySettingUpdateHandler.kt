/*
 * Reports the result of changing a privacy switch to whichever of the two privacy settings
 * activities sent the request.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MinePrivacySettingActivity
import com.valvavia.sly.android.activity.MinePrivacySettingSubActivity

class PrivacySettingUpdateHandler(callbackTarget: CallbackTarget?, tag: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        callbackTarget: CallbackTarget?
    ) {
        // Both branches call a method with the same name on different types, so each branch needs
        // its own smart cast.
        when (callbackTarget) {
            is MinePrivacySettingActivity -> callbackTarget.onSetSwitchResult(response)
            is MinePrivacySettingSubActivity -> callbackTarget.onSetSwitchResult(response)
        }
    }
}
