/*
 * Gives the JSON result of a scan request to IndexScanningSuccessActivity. When the target is null
 * or of another type, the response is dropped without error.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.google.gson.JsonObject
import com.valvavia.sly.android.activity.IndexScanningSuccessActivity

class IndexScanningCallback(target: CallbackTarget?, requestCode: Int) :
    JsonResponseCallback<ResponseItem<JsonObject>>(target, requestCode) {

    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is IndexScanningSuccessActivity) {
            target.handleScanResult(response)
        }
    }
}
