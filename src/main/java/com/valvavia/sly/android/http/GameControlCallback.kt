/*
 * Passes a loaded list of game controls to the start-game activity, with the string pair and
 * optional text fixed at construction. It is built on ErrorAwareCallback and declares the response
 * non-null.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.http.bf.ErrorAwareCallback
import com.valvavia.sly.android.activity.BaseStartGameActivity
import com.valvavia.sly.android.bean.GameControl

class GameControlCallback(
    callbackTarget: CallbackTarget,
    requestCode: Int,
    private val pair: Pair<String, String>,
    private val text: String?
) :
    ErrorAwareCallback<ResponseItem<List<GameControl>>>(callbackTarget, requestCode) {

    override fun onSuccess(
        response: ResponseItem<List<GameControl>>,
        callbackTarget: CallbackTarget?
    ) {
        if (callbackTarget is BaseStartGameActivity) {
            callbackTarget.onGameControlsLoaded(response, pair, text)
        }
    }

}
