/*
 * This code reacts to any successful response by calling onTeenModeDisabled on a
 * YmSettingPasswordActivity. The response data is not read.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.YmSettingPasswordActivity

class YmPasswordCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<JsonObject?>?>(target, type) {
    /**
     * The target is cast rather than checked, so it must be a non-null YmSettingPasswordActivity.
     * A cast on any other value throws.
     */
    override fun onSuccess(item: ResponseItem<JsonObject?>?, target: CallbackTarget?) {
        (target as YmSettingPasswordActivity).onTeenModeDisabled()
    }
}
