/*
 * Hands any successful JSON response to a BridgeWebViewActivity, together with the request code
 * this callback was built with.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BridgeWebViewActivity

/**
 * BridgeWebViewActivity 回调
 */
class BridgeWebViewCallback3(val target: BaseView, val requestCode: Int) :
    BaseHttpCallback<ResponseItem<JsonObject>?>(target, requestCode) {
    /**
     * The target must be a BridgeWebViewActivity; any other view, or null, makes the cast throw.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: BaseView?) {
        (target as BridgeWebViewActivity).onBridgeResponse(response, requestCode)
    }
}
