/*
 * Forwards a GameFloatBean response and its requestCode to a GameFloatBallManager, then fires the
 * optional onComplete hook.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.bean.GameFloatBean
import com.valvavia.sly.android.common.GameFloatBallManager

class GameFloatBallCallback(view: CallbackTarget?, private val requestCode: Int, private val onComplete: (() -> Unit)?) : JsonResponseCallback<ResponseItem<GameFloatBean>>(view, requestCode) {
    override fun onSuccess(response: ResponseItem<GameFloatBean>?, target: CallbackTarget?) {
        if (target is GameFloatBallManager) {
            target.handleBallResponse(response, requestCode)
            // onComplete runs only after the manager has handled the response, and never runs when
            // the target is not a GameFloatBallManager.
            onComplete?.invoke()
        }
    }
}
