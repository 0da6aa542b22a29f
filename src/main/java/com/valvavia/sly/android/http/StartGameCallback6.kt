/*
 * Reports a successful game start to the start game activity, ignoring the response body.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity

class StartGameCallback6(
    baseView: BaseView?,
    requestCode: Int,
) : JsonResponseCallback<ResponseItem<JsonObject>>(baseView, requestCode) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, baseView: BaseView?) {
        // An unchecked cast: the caller must pass a BaseStartGameActivity, since a null view or
        // any other type throws here.
        val activity = baseView as BaseStartGameActivity
        activity.onStartGameSuccess()
    }
}
