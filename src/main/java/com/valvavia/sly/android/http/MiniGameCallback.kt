/*
 * Passes a mini game response, uncast, to updateMiniGame when the target is a GameManager. The
 * class extends ErrorAwareCallback rather than JsonResponseCallback, and other targets get
 * nothing.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.bean.MiniGameBean
import com.valvavia.sly.android.common.GameManager

class MiniGameCallback(target: CallbackTarget?, type: Int) : ErrorAwareCallback<ResponseItem<MiniGameBean?>?>(target, type) {

    override fun onSuccess(item: ResponseItem<MiniGameBean?>?, callbackTarget: CallbackTarget?) {
        when (callbackTarget) {
            is GameManager -> callbackTarget.updateMiniGame(item)
        }
    }

}
