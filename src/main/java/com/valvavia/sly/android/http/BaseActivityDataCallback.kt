/*
 * Sends a JSON response to whichever of two activity types issued the request, calling
 * handleFriendShipRecItem on it with the response unchanged.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BaseStartGameActivity

/**
 * 多Target共用的回调（BaseStartGameActivity / BaseActivity）
 */
class BaseActivityDataCallback(target: BaseView, operationType: Int) : JsonResponseCallback<ResponseItem<JsonObject>?>(target, operationType) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        // The branches are tried in order, so a target of both types goes only to the
        // BaseStartGameActivity branch. A null target or one of any other type is ignored.
        if (target is BaseStartGameActivity) {
            target.handleFriendShipRecItem(response)
        } else if (target is BaseActivity) {
            target.handleFriendShipRecItem(response)
        }
    }
}
