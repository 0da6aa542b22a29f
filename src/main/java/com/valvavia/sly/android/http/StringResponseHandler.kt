/*
 * Passes a string response to BaseStartGameActivity along with 2 when extra is null or empty, and
 * 1 otherwise. For example, a null extra gives 2, while any non-empty one gives 1.
 */
package com.valvavia.sly.android.http

import android.text.TextUtils
import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.activity.BaseStartGameActivity

class StringResponseHandler(
    callbackTarget: CallbackTarget?,
    tag: Int,
    val extra: String?
) : JsonResponseCallback<ResponseItem<String>>(callbackTarget, tag) {
    override fun onSuccess(
        response: ResponseItem<String>,
        callbackTarget: CallbackTarget?
    ) {
        (callbackTarget as? BaseStartGameActivity)?.handleStringResult(
            response,
            if (TextUtils.isEmpty(extra)) 2 else 1
        )
    }
}
