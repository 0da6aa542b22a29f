/*
 * Forwards each successful bridge response to its BridgeWebViewActivity.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BridgeWebViewActivity

class BridgeWebViewCallback(target: BaseView, requestCode: Int) : BaseHttpCallback<ResponseItem<JsonObject?>?>(target, requestCode) {

    /**
     * target must be a BridgeWebViewActivity, because a null or other target makes the cast throw.
     */
    override fun onSuccess(item: ResponseItem<JsonObject?>?, target: BaseView?) {
        (target as BridgeWebViewActivity).onBridgeResult(item)
    }
}
