/*
 * Tells a RealNameAuthPopup target that real-name authentication succeeded, passing the response;
 * any other target is ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.dialog.RealNameAuthPopup

class RealNameAuthCallback(target: CallbackTarget?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {
    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        (target as? RealNameAuthPopup)?.onAuthSuccess(item)
    }
}
