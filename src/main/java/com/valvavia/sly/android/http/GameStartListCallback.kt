/*
 * Delivers a successful reply that carries a list of strings to the screen that requested it. A
 * BaseStartGameActivity handles it as a game-start response, while a GameLoadingView binds it
 * directly.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.view.game.GameLoadingView

class GameStartListCallback(target: CallbackTarget?, flag: Int) :
    ErrorAwareCallback<ResponseItem<List<String>>>(target, flag) {

    override fun onSuccess(response: ResponseItem<List<String>>, target: CallbackTarget?) {
        // Any other target, including null, receives nothing.
        when (target) {
            is BaseStartGameActivity -> {
                target.handleGameStartResponse(response)
            }
            is GameLoadingView -> {
                target.bindResponse(response)
            }
        }
    }
}
