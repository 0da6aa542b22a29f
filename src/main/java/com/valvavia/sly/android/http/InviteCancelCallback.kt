/*
 * On success, shows a fixed success tip and ignores both the response item and the target; no
 * failure handling is defined here.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.util.ToastHelper

class InviteCancelCallback(target: CallbackTarget?, type: Int) : JsonResponseCallback<ResponseItem<JsonObject>>(target, type) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, callbackTarget: CallbackTarget?) {
        ToastHelper.showSuccessTip("已取消密友邀请")
    }

}
