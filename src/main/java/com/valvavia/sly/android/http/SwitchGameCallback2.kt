/*
 * Passes a game switch response to the switch game screen.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.SwitchGameActivity

class SwitchGameCallback2(target: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // Null or other targets skip the call, so the response is dropped.
        if(target is SwitchGameActivity) {
            target.onSwitchResponse(response)
        }
    }
}
