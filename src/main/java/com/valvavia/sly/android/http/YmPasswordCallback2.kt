/*
 * On success, tells YmSettingPasswordActivity that teen mode is enabled, without reading the
 * response body. Failures keep the inherited JsonResponseCallback handling.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.YmSettingPasswordActivity

class YmPasswordCallback2(target: CallbackTarget, requestId: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestId) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        (target as YmSettingPasswordActivity).onTeenModeEnabled()
    }
}
