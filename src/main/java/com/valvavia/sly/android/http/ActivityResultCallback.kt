/*
 * Routes a successful response to a SlyActivity target through handleFaceAuthResult; a null target
 * or any other target type gets nothing, and failures are left to ErrorAwareCallback.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.activity.SlyActivity

class ActivityResultCallback(view: CallbackTarget?, requestCode: Int) : ErrorAwareCallback<ResponseItem<Any>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<Any>?, target: CallbackTarget?) {
        if (target is SlyActivity) {
            target.handleFaceAuthResult(response)
        }
    }
}
