/*
 * Returns a bridge request's JSON response to the web view activity along with the name, value and
 * request code captured when the callback was built.
 */
package com.valvavia.sly.android.http

import app.base.BaseView
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BridgeWebViewActivity

class BridgeWebViewCallback2(
    view: BaseView?,
    private val requestCode: Int,
    private val name: String,
    private val value: String
) : JsonResponseCallback<ResponseItem<JsonObject>>(view, requestCode) {
    /**
     * The cast requires view to be a BridgeWebViewActivity.
     */
    override fun onSuccess(response: ResponseItem<JsonObject>?, view: BaseView?) {
        (view as BridgeWebViewActivity).onBridgeRequestResult(response, name, value, requestCode)
    }
}
