/*
 * Routes a JSON response to the GameManager singleton's real-name auth handler, along with the
 * request code and the optional follow-up function. The target itself is not used on success.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.common.GameManager

class GameManagerCallback(target: CallbackTarget?, val code: Int, val func: (() -> Unit)?) :
        BaseHttpCallback<ResponseItem<JsonObject>>(target, code) {
    override fun onSuccess(data: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        GameManager.instance().onRealNameAuthResult(data, code, func)
    }
}
