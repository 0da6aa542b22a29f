/*
 * Tells a PropsBuyPopup target that its purchase succeeded. The reply itself is never read, and
 * other targets are ignored.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.thirdgame.dialog.PropsBuyPopup

class PropsBuyCallback2(target: CallbackTarget?, flag: Int) : JsonResponseCallback<ResponseItem<Any>>(target, flag) {
    override fun onSuccess(item: ResponseItem<Any>?, target: CallbackTarget?) {
        if (target is PropsBuyPopup) {
            target.onPurchaseSuccess()
        }
    }
}
