/*
 * On success, tells a ClubSettingActivity target to run editNameplate; the response body is not
 * passed on and other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.ClubSettingActivity

class ClubSettingCallback(
    target: CallbackTarget?,
    requestCode: Int
) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        (target as? ClubSettingActivity)?.editNameplate()
    }
}
