/*
 * Passes the response back to IndexScanningActivity, which decides where to navigate after login.
 * Other targets get nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.IndexScanningActivity

class IndexScanningCallback2(target: CallbackTarget, requestId: Int) : JsonResponseCallback<ResponseItem<JsonObject>>(target, requestId) {

    override fun onSuccess(item: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is IndexScanningActivity) {
            target.navigateAfterLogin(item)
        }
    }
}
