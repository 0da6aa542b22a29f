/*
 * Runs the optional action on success and ignores the response payload; the base receives code 0.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget

class ActionCallback(target: CallbackTarget?, val action: (() -> Unit)?) :
        BaseHttpCallback<ResponseItem<Any>>(target, 0) {
    override fun onSuccess(data: ResponseItem<Any>?, target: CallbackTarget?) {
        action?.invoke()
    }
}
