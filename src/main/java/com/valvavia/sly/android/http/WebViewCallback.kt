/*
 * Dispatches a JSON response to one of several web view, game and activity handlers, chosen by the
 * target's type, the request code and the room id. Type checks run top to bottom and the first
 * match wins. BaseActivity is checked last, so it only catches activities not matched earlier.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.BaseActivity
import com.valvavia.sly.android.activity.BridgeWebViewActivity
import com.valvavia.sly.android.activity.WebViewActivity
import com.valvavia.sly.android.common.GameManager
import com.valvavia.sly.android.dialog.WebViewPopup
import com.valvavia.sly.android.dialog.WebViewPopupV2
import com.valvavia.sly.android.fragment.home.YsGameFragment

class WebViewCallback(target: CallbackTarget?, val code: Int, val roomId: Long) :
        BaseHttpCallback<ResponseItem<JsonObject>>(target, code) {
    override fun onSuccess(data: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is WebViewActivity) {
            // Code 12302 selects the room-create handler; any other code goes to pay auth with the
            // data cast.
            if (code == 12302) {
                target.handleRoomCreateResponse(data, roomId)
            } else {
                target.handlePayAuthResult(data.cast())
            }
        } else if (target is YsGameFragment) {
            target.handlePayAuth(data)
        } else if (target is GameManager) {
            // A roomId of 0 or below selects handleWebResponse, while a roomId of 5 selects
            // onNetworkAuthType.
            if (roomId <= 0) {
                target.handleWebResponse(data, code)
            } else {
                target.onNetworkAuthType(data, roomId, code)
            }
        } else if (target is WebViewPopup) {
            target.onRealNameAuthResult(data)
        } else if (target is WebViewPopupV2) {
            target.handlePayResponse(data)
        } else if (target is BridgeWebViewActivity) {
            // Uses the same code split as the WebViewActivity branch.
            if (code == 12302) {
                target.handleRoomCreateResponse(data, roomId)
            } else {
                target.handlePayAuthResult(data.cast())
            }
        } else if (target is BaseActivity) {
            target.handleRoomCreateResponse(data, roomId)
        }
    }
}
