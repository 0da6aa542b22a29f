/*
 * Hands the API response to a GeetestManager target through onApiResponse; other targets,
 * including null, ignore it.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.util.GeetestManager

class UserSettingsCallback(
    target: CallbackTarget?,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        (target as? GeetestManager)?.onApiResponse(item)
    }
}
