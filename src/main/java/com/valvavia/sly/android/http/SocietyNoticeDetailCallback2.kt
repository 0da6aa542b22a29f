/*
 * After an update succeeds, reloads the notice detail screen only when the reload flag given at
 * construction is true. When the flag is false, success has no effect here, and the response is
 * never read.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.society.SocietyNoticeDetailActivity

class SocietyNoticeDetailCallback2(
    callbackTarget: CallbackTarget,
    requestCode: Int,
    private val reload: Boolean
) : JsonResponseCallback<ResponseItem<JsonObject>>(callbackTarget, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, callbackTarget: CallbackTarget?) {
        if (callbackTarget is SocietyNoticeDetailActivity) {
            if (reload) {
                callbackTarget.reloadAfterUpdate()
            }
        }
    }

}
