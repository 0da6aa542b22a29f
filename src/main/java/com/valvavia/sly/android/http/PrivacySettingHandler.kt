/*
 * Ignores the response body and, on success, makes MinePrivacySettingActivity request its privacy
 * settings again. The plain cast throws for a null or different target.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.MinePrivacySettingActivity

class PrivacySettingHandler(
    callbackTarget: CallbackTarget?,
    tag: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<JsonObject>?,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as MinePrivacySettingActivity).requestPrivacySettings()
    }
}
