/*
 * Returns a start-game response to the start-game screen, together with the mode it was requested
 * in.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity

/**
 * mode is fixed at request time and returned unchanged with the response.
 */
class StartGameCallback3(target: BaseView?, requestCode: Int, val mode:Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        if(target is BaseStartGameActivity) {
            target.onStartGameResponse(response,mode)
        }
    }
}
