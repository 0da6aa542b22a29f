/*
 * Hands a JsonObject response to a FaceCertifyConfirmPopup together with this callback's
 * requestCode, so the popup can tell which request produced the remaining count.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.google.gson.JsonObject
import com.valvavia.sly.android.dialog.FaceCertifyConfirmPopup

/**
 * requestCode is passed to the base and also kept as a property, because onSuccess forwards it.
 */
class FaceCertifyCallback(view: CallbackTarget?, private val requestCode: Int) : ErrorAwareCallback<ResponseItem<JsonObject>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<JsonObject>?, target: CallbackTarget?) {
        if (target is FaceCertifyConfirmPopup) {
            target.updateRemainCount(response, requestCode)
        }
    }
}
