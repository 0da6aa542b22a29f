/*
 * Forwards a start-game response to BaseStartGameActivity.onStartGameResponse together with the
 * extra string fixed at construction. Other views and a null view are ignored.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseStartGameActivity

class StartGameCallback5(target: BaseView?, requestCode: Int, private val extra: String) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(t: ResponseItem<JsonObject>?, retainedObj: BaseView?) {
        if (retainedObj is BaseStartGameActivity) {
            retainedObj.onStartGameResponse(t, extra)
        }
    }
}
