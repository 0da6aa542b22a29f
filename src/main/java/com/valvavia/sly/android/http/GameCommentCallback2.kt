/*
 * Passes the response item, unchanged, to the game detail comment fragment's openCommentTest
 * method.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.fragment.GameDetailCommentFragment

class GameCommentCallback2(target: BaseView, requestType: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestType) {
    /**
     * The unconditional cast throws unless the target is that fragment.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        (target as GameDetailCommentFragment).openCommentTest(response)
    }
}
