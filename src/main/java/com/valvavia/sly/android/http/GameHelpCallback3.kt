/*
 * After the server accepts the request, tells the game help target to show the wait time given at
 * construction. The string in the response is not read.
 */
package com.valvavia.sly.android.http

import com.valvavia.sly.android.http.bf.CallbackTarget
import com.valvavia.sly.android.common.game.GameHelp

class GameHelpCallback3(
    callbackTarget: CallbackTarget,
    private val requestCode: Int,
    private val waitTime: Int
) :
    JsonResponseCallback<ResponseItem<String>>(callbackTarget, requestCode) {

    override fun onSuccess(response: ResponseItem<String>?, callbackTarget: CallbackTarget?) {
        if (callbackTarget is GameHelp) {
            callbackTarget.showWaitTimeSwitched(waitTime, requestCode)
        }
    }

}
