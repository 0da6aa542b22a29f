/*
 * Passes a game start JSON response straight to BaseStartGameActivity, which must be the view
 * because the cast fails for anything else.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity

class GameStartCallback2(view: BaseView?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        (view as BaseStartGameActivity).onGameStartResult(response)
    }
}
